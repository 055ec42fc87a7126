/*
 * Casts each accepted result to g_2.a_2 and calls a(); any non-empty list is valid.
 */
package com.applovin.exoplayer2.d

import validation.ListValidator

class x_2 : com.applovin.exoplayer2.l.h_2, ListValidator {

    override fun accept(result: Any) {
        result as g_2.a_2
        result.a()
    }

    override fun isValid(validationContext: List<*>): Boolean = validationContext.size >= 1
}
