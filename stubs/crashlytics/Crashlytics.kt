// Stands in for the crash SDK's native component, its proxy and its logger.
package crashlytics

import android.util.Log
import java.util.concurrent.atomic.AtomicReference

interface NativeComponent
class NativeComponentProxy { @JvmField val availableComponent = AtomicReference<NativeComponent?>() }
class CrashLogger(private val tag: String) {
    fun debug(message: String) { if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message) }
    fun warn(message: String, t: Throwable?) { Log.w(tag, message, t) }
    companion object { @JvmField val DEFAULT = CrashLogger("FirebaseCrashlytics") }
}
