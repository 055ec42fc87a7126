package app.callbacks

import io.reactivex.functions.Consumer

// kind tells which screen created this consumer; every kind forwards the value unchanged.
class SwitchConsumer(val function: (Any?) -> Any?, val kind: Int) : Consumer<Any?> {

    /**
     * The function's return value is discarded.
     */
    override fun accept(value: Any?) {
        function(value)
    }
}
