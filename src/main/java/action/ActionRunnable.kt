package action

import io.reactivex.functions.Action

/** Work that runs as a Runnable (posted to a thread) or as an RxJava Action (on completion). */
interface ActionRunnable : Runnable, Action {
    override fun run()
}
