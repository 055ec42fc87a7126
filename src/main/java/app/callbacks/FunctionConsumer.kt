/*
 * Adapts one Kotlin function to both RxJava's Consumer and Function, so the same lambda can serve
 * either role.
 */
package app.callbacks

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FunctionConsumer(val function: (Any?) -> Any?) : Consumer<Any?>, Function<Any, Any?> {

    override fun accept(value: Any?) {
        function(value)
    }

    override fun apply(value: Any): Any? {
        return function(value) as Long?
    }
}
