// Stands in for the ad SDK player's event interfaces: h_2 accepts a result, p_2.a_2 is a listener invocation.
package com.applovin.exoplayer2.l

interface h_2 { fun accept(result: Any) }
class p_2 { interface a_2<T> { fun invoke(p0: T) } }
