// Stands in for the ad SDK's event (x8), its listener (x8.a_2), the dispatcher kn.L and the invocation r80.a_2.
package com.yandex.mobile.ads.impl

class x8 { fun interface a_2 { fun a(event: x8) } }
object kn { @JvmStatic fun L(listener: x8.a_2, event: x8) = listener.a(event) }
class r80 { interface a_2<T> { fun invoke(p0: T) } }
