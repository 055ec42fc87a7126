// Stands in for the platform library's sequence interface under its renamed name.
package app.transform

interface TransformableSequence<out T> { operator fun iterator(): Iterator<T> }
