// Stands in for the ads SDK's query-info loader (b() loads for the given ad format, answering that format).
package app.ads

import com.google.android.gms.internal.ads.iP
import com.google.android.gms.internal.ads.tP
import java.util.concurrent.CompletableFuture

class J4(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: String, @JvmField val d: Any?, @JvmField val e: Any?) {
    fun b(): tP = iP(CompletableFuture.completedFuture(c))
}
