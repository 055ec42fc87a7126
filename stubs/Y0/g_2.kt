// Stands in for the ads SDK's precondition helper (h: the value must not be null).
package Y0

object g_2 { @JvmStatic fun h(value: Any?) { checkNotNull(value) } }
