package app.ui

import reactive.ActivityResultListener

class ActivityResultAdapter(
    val callback: (Any?) -> Unit,
    val requestCode: Int
) : ActivityResultListener, androidx.activity.result.ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) = accept(result)
    override fun accept(result: Any?) {
        // Both branches call callback the same way, so requestCode does not change behaviour.
        when (requestCode) {
            0 -> callback(result)
            else -> callback(result)
        }
    }
}
