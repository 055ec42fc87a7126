// Stands in for the ad SDK player's analytics event (b), its listener (b.a_2) and the dispatcher a_2.f0.
package com.applovin.exoplayer2.a

class b { fun interface a_2 { fun a(event: b) } }
object a_2 { @JvmStatic fun f0(listener: b.a_2, event: b) = listener.a(event) }
