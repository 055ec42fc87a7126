package dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.Constructor

/**
 * Holds the dispatcher that runs on an asynchronous handler of the main looper.
 */
internal object MainChoreographer {

  /**
   * Null when creating the handler throws, so callers must cope with having no dispatcher.
   */
  private val mainDispatcher: HandlerDispatcher? = runCatching {
    HandlerContext(createMainHandler(Looper.getMainLooper()))
  }.getOrNull()

  @Volatile
  private var choreographer: Choreographer? = null

  /**
   * Creates an asynchronous handler, falling back to a plain one where the hidden constructor is missing.
   */
  @VisibleForTesting
  @JvmStatic
  internal fun createMainHandler(looper: Looper): Handler {
    // From API 28 the static createAsync factory is available.
    if (Build.VERSION.SDK_INT >= 28) {
      return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    }
    // Below 28, the three-argument constructor is looked up by reflection and called with async
    // set to true.
    val constructor: Constructor<Handler> = try {
      Handler::class.java.getDeclaredConstructor(
        Looper::class.java,
        Handler.Callback::class.java,
        Boolean::class.javaPrimitiveType
      )
    } catch (e: NoSuchMethodException) {
      // A plain handler posts messages that are not asynchronous.
      return Handler(looper)
    }
    return constructor.newInstance(looper, null, true)
  }
}
