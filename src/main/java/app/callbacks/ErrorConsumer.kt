package app.callbacks

import io.reactivex.functions.Consumer

/** An RxJava error Consumer that hands the error to [callback]. */
class ErrorConsumer(private val callback: (Any?) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) = callback(t)
}
