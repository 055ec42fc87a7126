// Stands in for the platform library's base platform implementations (addSuppressed: none below API 19).
package n6

open class a_2 { open fun a(cause: Throwable, exception: Throwable) {} }
