// Stands in for an SDK's pending result: a lock, its state and the listeners told when it completes.
package pending

class PendingResult<T> {
    @JvmField val lock = Any()
    @JvmField var completed = false
    @JvmField var exception: Exception? = null
    @JvmField var result: T? = null
    @JvmField val listeners = Listeners()
    class Listeners { @JvmField val list = mutableListOf<(PendingResult<*>) -> Unit>(); fun dispatch(r: PendingResult<*>) = list.forEach { it(r) } }
}
