// Stand-in for androidx.room.RxRoom.createSingle (room-rxjava2 2.1.0+, which no registry here serves).
package androidx.room

import io.reactivex.Single
import java.util.concurrent.Callable

object RxRoom {
    /** A Single that runs the query on subscription and emits its result. */
    @JvmStatic
    fun <T> createSingle(callable: Callable<T>): Single<T> = Single.fromCallable(callable)
}
