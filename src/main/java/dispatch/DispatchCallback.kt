/*
 * Adapts one function type to two actions chosen by kind: cancel a Runnable posted on the owner's
 * handler, or pass an evaluated item expression to a consumer.
 */
package dispatch

import collect.ValueConsumer
import div.DivBase
import expression.ExpressionResolver

internal class DispatchCallback<A, B : Any, C>(val kind: Int, val owner: B, val argument: A) : Function1<C, Any> {
  override fun invoke(p1: C): Any {
    when (kind) {
      0 -> {
        (owner as HandlerContext).handler.removeCallbacks(argument as Runnable)
        return Unit
      }
      else -> {val e = p1 as DivBase
        // Inputs that are not DivBase.Item are ignored, but the call still returns true.
        if (e is DivBase.Item) {
          (owner as ValueConsumer<Any?>).accept(e.value.expression.evaluate(argument as ExpressionResolver))
        }
      }
    }
    return true
  }
}
