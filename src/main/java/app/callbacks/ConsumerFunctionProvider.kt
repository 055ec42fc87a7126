package app.callbacks

import H5.y_2

/**
 * target must be a function (Any?) -> Any? for accept and apply, and a z3.a_2 for get.
 */
class ConsumerFunctionProvider(val target: Any, val kind: Int) : L5.c_2<Any?>, L5.d<Any, Any>, c4.n_2 {
    public override fun accept(t: Any?) {
        (target as (Any?) -> Any?).invoke(t)
    }

    public override fun apply(t: Any): Any {
        when (this.kind) {
            // Kind 1 expects a y_2 result; every other kind expects an H5.f.
            1 -> return (target as (Any?) -> Any?).invoke(t) as y_2
            else -> return (target as (Any?) -> Any?).invoke(t) as H5.f
        }
    }

    public override fun get(variableName: String): Any? {
        // Returns null when the lookup finds nothing for variableName.
        return (target as z3.a_2).b.b(variableName)?.b()
    }
}
