package app.callbacks

/**
 * Lets one function serve both accept and apply; apply requires it to return an H5.f.
 */
class ConsumerFunctionAdapter(val function: (Any?) -> Any?) : L5.c_2<Any?>, L5.d<Any, Any> {
    public override fun accept(t: Any?) {
        function.invoke(t)
    }

    public override fun apply(t: Any): H5.f {
        return function.invoke(t) as H5.f
    }
}
