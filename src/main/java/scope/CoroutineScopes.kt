/*
 * Exposes kotlinx's CoroutineScope(context) factory as a static method for Java callers.
 */
package scope

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

object CoroutineScopes {
    @JvmStatic
    fun create(context: CoroutineContext) = CoroutineScope(context)
}
