package com.zipoapps.premiumhelper.util

// Stands in for the premium SDK's lazy helper (obfuscated name): r is Kotlin's lazy.
object z_2 {
    @JvmStatic
    fun <T> r(initializer: () -> T): Lazy<T> = lazy(initializer)
}
