package com.belvevia.common.util

/**
 * Yields the initial value and then each running result, so summing [1, 2] from 0 gives 0, 1, 3.
 */
fun <R, T> Iterable<T>.scan(initial: R, transform: (acc:R, T) -> R): Sequence<R> {
    return sequence {
        val iterator = this@scan.iterator()
        // An empty source produces an empty sequence, without the initial value
        if (iterator.hasNext()) {
            yield(initial)
            var last = initial
            for (item in iterator) {
                last = transform(last, item)
                yield(last)
            }
        }
    }
}
