/*
 * Adapts target for RxJava. accept and apply need target to be a function, while get needs it to
 * be a z3.a_2, so each instance only works in the role that its target fits.
 */
package app.callbacks

import io.reactivex.SingleSource

class ConsumerFunctionProvider(val target: Any, val kind: Int) : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any, Any>, c4.n_2 {
    public override fun accept(t: Any?) {
        (target as (Any?) -> Any?).invoke(t)
    }

    public override fun apply(t: Any): Any {
        when (this.kind) {
            // Kind 1 expects a SingleSource result; every other kind expects a CompletableSource.
            1 -> return (target as (Any?) -> Any?).invoke(t) as SingleSource<*>
            else -> return (target as (Any?) -> Any?).invoke(t) as io.reactivex.CompletableSource
        }
    }

    /**
     * Returns null whenever b(variableName) returns null.
     */
    public override fun get(variableName: String): Any? {
        return (target as z3.a_2).b.b(variableName)?.b()
    }
}
