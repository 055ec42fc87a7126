// Stands in for the crash reporter (a() = the instance, b(t) = record a non-fatal exception): logs it.
package T1

class e_2 {
    fun b(t: Throwable) { android.util.Log.w("CrashReport", "non-fatal", t) }
    companion object { private val instance = e_2(); @JvmStatic fun a() = instance }
}
