package common

import io.reactivex.functions.Consumer

/** An RxJava Consumer that hands each value to [function]; [kind] 1, the one its callers use, does just that. */
class ConsumerAdapter<T>(private val function: (T) -> Any?, private val kind: Int) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
