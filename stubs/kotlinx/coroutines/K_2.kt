// Stands in for an obfuscated coroutines-internal helper that the share action calls for no result.
package kotlinx.coroutines

object K_2 { @JvmStatic fun d() {} }
