// Stands in for the ad SDK player's session event (a_2.a() dispatches it).
package com.applovin.exoplayer2.d

class g_2 { interface a_2 { fun a() } }
