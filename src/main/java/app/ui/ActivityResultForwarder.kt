/*
 * Adapts a plain lambda to both the Rx Consumer and ActivityResultCallback interfaces, passing
 * each received value on unchanged.
 */
package app.ui

import io.reactivex.functions.Consumer

class ActivityResultForwarder(
    val callback: (Any?) -> Unit
) : Consumer<Any?>, androidx.activity.result.ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) = accept(result)
    override fun accept(result: Any?) { callback(result) }
}
