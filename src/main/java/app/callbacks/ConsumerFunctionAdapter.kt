package app.callbacks

/**
 * Lets one function serve both accept and apply; apply requires it to return an io.reactivex.CompletableSource.
 */
class ConsumerFunctionAdapter(val function: (Any?) -> Any?) : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any, Any> {
    public override fun accept(t: Any?) {
        function.invoke(t)
    }

    public override fun apply(t: Any): io.reactivex.CompletableSource {
        return function.invoke(t) as io.reactivex.CompletableSource
    }
}
