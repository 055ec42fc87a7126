/*
 * Lets one wrapped object act as a list provider, a result listener, a task completion listener
 * and a TaskRunner callback. Each role casts it to the type that role needs, so a wrong wrapped
 * object fails only when that role is used.
 */
package app.ui

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import app.holder.ResultHolder
import app.provider.ListSource
import app.provider.TaskRunner
import app.result.Result
import app.result.ResultListener
import app.result.SuccessResult
import app.task.TaskBridge

class ListenerAdapter(val wrapped: Any) :
    ListSource.ListProvider,
    ResultListener,
    OnCompleteListener<Any?>,
    TaskRunner.Callback {
    override fun provide() = wrapped as List<Any?>
    override fun onResult(result: Result) {
        val rh = wrapped as ResultHolder
        // Locking the holder keeps the add and the state's handling of the result together for any
        // thread that also locks it.
        synchronized(rh) {
            // The result is kept only while the state is a SuccessResult, but it is passed to the
            // state either way.
            if (rh.state is SuccessResult) rh.results.add(result)
            rh.state.onResult(result)
        }
    }
    /**
     * trySetResult does nothing if the source is already complete, so a repeated completion leaves
     * the first result in place.
     */
    override fun onComplete(task: Task<Any?>) {
        (wrapped as TaskBridge.Pending).completionSource.trySetResult(null)
    }
}
