package app.ui

import reactive.ActivityResultListener

class ActivityResultForwarder(
    val callback: (Any?) -> Unit
) : ActivityResultListener, androidx.activity.result.ActivityResultCallback<Any?> {
    /**
     * Both callback interfaces route through accept, so callback runs once per result.
     */
    override fun onActivityResult(result: Any?) = accept(result)
    override fun accept(result: Any?) { callback(result) }
}
