// Stands in for the ads SDK's flag registry: r_2.d.c.a(key) answers the value set for the key, else its default.
package z0

import com.google.android.gms.internal.ads.y9

class r_2(@JvmField val c: Flags) {
    class Flags(private val values: Map<y9, Any?>) { fun a(key: y9): Any? = if (key in values) values[key] else key.default }
    companion object { @JvmField var d = r_2(Flags(emptyMap())) }
}
