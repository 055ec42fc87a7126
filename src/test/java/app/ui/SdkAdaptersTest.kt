/*
 * Checks small adapters that pass callbacks from platform and library code on to app code:
 * listener and result adapters, a task bridge, activity-result callbacks, deferred actions and a
 * slide-up animation runnable. Each test appends whatever reaches the app side to the calls list,
 * in order, and asserts that list at the end. The Robolectric runner supplies a real activity,
 * view tree and main looper, so back callbacks and animations actually run.
 */
package app.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.BackEventCompat
import app.holder.ResultHolder
import app.result.*
import app.task.TaskBridge
import com.google.android.gms.tasks.*
import com.google.android.material.motion.*
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkAdaptersTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private val calls = mutableListOf<Any?>()

    @Test
    fun listenerAndResultAdaptersHandOn() {
        val list = listOf(1)
        // provide hands back the very list instance it was given.
        assertSame(list, ListenerAdapter(list).provide())
        val result = object : Result {}
        val success = ResultHolder(object : SuccessResult() { override fun onResult(result: Result) { calls += result } })
        val failed = ResultHolder(object : ResultListener { override fun onResult(result: Result) { calls += "failed" } })
        ListenerAdapter(success).onResult(result); ListenerAdapter(failed).onResult(result)
        // The calls list shows that both listeners were called, but the two holders together keep
        // only the one result.
        assertEquals(listOf(result), success.results + failed.results)
        val pending = TaskBridge.Pending(TaskCompletionSource())
        // The bridge is completed twice, with 0 and then 1, and the second completion must not
        // throw even though its source is already set.
        repeat(2) { ListenerAdapter(pending).onComplete(Tasks.forResult(it)) }
        assertTrue(pending.completionSource.task.isSuccessful)
        // The lambda receives the value whether the adapter is created with 0 or 1 and whichever
        // entry point is called.
        ActivityResultAdapter({ calls += it }, 0).onActivityResult("a"); ActivityResultAdapter({ calls += it }, 1).accept("b")
        ActivityResultForwarder { calls += it }.onActivityResult("c"); ActivityResultForwarder { calls += it }.accept("d")
        assertEquals(listOf(result, "failed", "a", "b", "c", "d"), calls)
    }

    @Test
    fun deferredActionsListenCloseAndRecreate() {
        // The window takes back callbacks only from apps that opted in to predictive back.
        RuntimeEnvironment.getApplication().applicationInfo.setEnableOnBackInvokedCallback(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity).also { activity.setContentView(it) }
        DeferredAction(MaterialBackOrchestrator(object : MaterialBackHandler {
            override fun startBackProgress(e: BackEventCompat) {}
            override fun updateBackProgress(e: BackEventCompat) {}
            override fun handleBackInvoked() { calls += "back" }
            override fun cancelBackProgress() {}
        }, view), 2).run()
        // Calling the topmost callback on the window's back dispatcher plays the part of a system
        // back gesture; it reaches handleBackInvoked only if run registered the orchestrator.
        view.viewRootImpl.onBackInvokedDispatcher.topCallback!!.onBackInvoked()
        DeferredAction(object : app.util.Closeable { override fun close() { calls += "closed" } }, 3).run()
        assertEquals(listOf("back", "closed"), calls)
        // With the activity as target, running the action ends in its destruction once the main
        // looper is idled.
        DeferredAction(activity, 1).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isDestroyed)
    }

    @Test
    fun slideUpStartsOneOwnerHeightBelowAndEndsInPlace() {
        // The owner is laid out 300 px tall, and that height is the distance the slide starts
        // from.
        val owner = FrameLayout(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 100, 300) }
        val panel = FrameLayout(RuntimeEnvironment.getApplication()).apply { visibility = View.GONE }
        ViewAnimationRunnable(panel, owner, 1).run()
        // Before any frame runs, run has already made the panel visible and moved it down by the
        // owner's height, 0 to 300 giving 300.
        assertTrue(panel.translationY == 300f && panel.visibility == View.VISIBLE)
        // Advancing the main looper clock by 500 ms lets the animation finish, so the translation
        // ends at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0f, panel.translationY)
    }
}
