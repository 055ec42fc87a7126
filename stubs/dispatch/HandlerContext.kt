// Stands in for the coroutines library's Android handler dispatcher (it keeps its Handler).
package dispatch

import android.os.Handler

abstract class HandlerDispatcher
class HandlerContext(@JvmField val handler: Handler) : HandlerDispatcher()
