package app.callbacks

import reactive.ActivityResultListener
import reactive.ValueMapper

class FunctionConsumer(val function: (Any?) -> Any?) : ActivityResultListener, ValueMapper {

    override fun accept(value: Any?) {
        function(value)
    }

    /**
     * The function must return a Long or null; any other type throws ClassCastException.
     */
    override fun apply(value: Any): Any? {
        return function(value) as Long?
    }
}
