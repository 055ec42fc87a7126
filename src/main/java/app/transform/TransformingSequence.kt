/*
 * Lazily maps each source element through transformer, calling it once per next() and never ahead
 * of demand; each iterator() call opens a fresh source iterator.
 */
package app.transform

class TransformingSequence<T, R>(
    val source: Sequence<T>,
    val transformer: (T) -> R
) : Sequence<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val sourceIterator = source.iterator()
        override fun hasNext() = sourceIterator.hasNext()
        override fun next() = transformer(sourceIterator.next())
    }
}
