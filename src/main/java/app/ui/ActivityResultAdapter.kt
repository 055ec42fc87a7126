/*
 * Lets one lambda take both an Rx Consumer value and an activity result. onActivityResult just
 * forwards to accept, which passes the result to callback for every requestCode.
 */
package app.ui

import io.reactivex.functions.Consumer

class ActivityResultAdapter(
    val callback: (Any?) -> Unit,
    val requestCode: Int
) : Consumer<Any?>, androidx.activity.result.ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) = accept(result)
    override fun accept(result: Any?) {
        when (requestCode) {
            0 -> callback(result)
            else -> callback(result)
        }
    }
}
