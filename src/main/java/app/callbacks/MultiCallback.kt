/*
 * Routes several unrelated callbacks through one object whose target is cast separately in each
 * method: to a native component proxy, a StringBuilder, a predicate lambda or a no-argument
 * action. No other state is shared, so a method whose cast does not match target throws
 * ClassCastException.
 */
package app.callbacks

import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentResultListener

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import components.DeferredValue
import components.ValueProvider

import crashlytics.CrashLogger
import crashlytics.NativeComponent
import crashlytics.NativeComponentProxy

import crashreports.ReportWithSessionId

import java.io.File

import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

import org.jsoup.select.NodeVisitor

// The type of target depends on the callback interface this instance is used through.
class MultiCallback(val target: Any?) :
    DeferredValue.Handler,
    Continuation<ReportWithSessionId, Boolean>,
    NodeVisitor,
    FragmentResultListener {

    /**
     * Moves the component from the provider into the proxy's availableComponent holder; the
     * provider is read only after the optional debug log.
     */
    override fun onComplete(provider: ValueProvider) {
        val proxy = target as NativeComponentProxy
        // Written only when debug logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = provider.get() as NativeComponent
        proxy.availableComponent.set(component)
    }

    /**
     * jsoup calls this on entering each node, so text builds up in target in document order: the
     * text "a", a br and the text "b" yield "a\nb".
     */
    override fun head(node: Node, depth: Int) {
        val builder = target as StringBuilder
        // Only text nodes and br elements add text. A br becomes a newline, and every other node adds
        // nothing.
        if (node is TextNode) {
            builder.append(node.text())
        } else if (node.nameIs("br")) {
            builder.append("\n")
        }
    }

    /**
     * The predicate must return a Boolean, or the cast throws.
     */
    fun test(value: Any): Boolean {
        @Suppress("UNCHECKED_CAST")
        val predicate = target as (Any?) -> Any?
        return predicate(value) as Boolean
    }

    /**
     * Runs action only when the key and the RESULT int both match; a missing RESULT reads as 0
     * from getInt and so does nothing.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        @Suppress("UNCHECKED_CAST")
        val action = target as () -> Any?
        if (requestKey == "REQUEST_ACCOUNT_DELETE" && bundle.getInt("RESULT") == 13627834) {
            action()
        }
    }

    /**
     * Returns true whenever enqueueing succeeded, even if the report file could not be deleted;
     * returns false only when the task failed.
     */
    override fun then(task: Task<ReportWithSessionId>): Boolean {
        if (task.isSuccessful) {
            val report = task.result
            CrashLogger.DEFAULT.debug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId())
            val file: File = report.reportFile()
            if (file.delete()) {
                CrashLogger.DEFAULT.debug("Deleted report file: " + file.path)
                return true
            }
            // A failed delete is logged as a warning but does not change the result.
            CrashLogger.DEFAULT.warn("Crashlytics could not delete report file: " + file.path, null)
            return true
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
        return false
    }
}
