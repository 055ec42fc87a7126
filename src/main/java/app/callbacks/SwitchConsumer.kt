package app.callbacks

import reactive.ActivityResultListener

// kind tells which screen created this consumer; every kind forwards the value unchanged.
class SwitchConsumer(val function: (Any?) -> Any?, val kind: Int) : ActivityResultListener {

    /**
     * The function's return value is discarded.
     */
    override fun accept(value: Any?) {
        function(value)
    }
}
