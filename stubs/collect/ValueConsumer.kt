// Stands in for the layout SDK's value consumer.
package collect

fun interface ValueConsumer<T> { fun accept(value: T) }
