/*
 * Optional-value holder with a present flag. It offers shared Absent and Present instances for
 * bare states, Value for carrying a value, and Reference for carrying a string reference.
 */
package app.option

abstract class Option<out T>(@JvmField val present: Boolean) {

    class Absent(present: Boolean) : Option<Any>(present) {
        companion object {
            @JvmField
            val INSTANCE = Absent(false)
        }
    }

    class Present(present: Boolean) : Option<Any>(present) {
        companion object {
            @JvmField
            val INSTANCE = Present(true)
        }
    }

    class Value<out T>(@JvmField val value: T, present: Boolean) : Option<T>(present)

    class Reference<out T>(present: Boolean, @JvmField val reference: String) : Option<T>(present)
}
