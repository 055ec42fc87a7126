/*
 * Exposes Kotlin's isBlank statically: true for empty or whitespace-only text.
 */
package strings

object StringChecks {
    @JvmStatic
    fun isBlank(text: String) = text.isBlank()
}
