/*
 * Returns a new sorted list by the given key. sortedWith is stable, so items with equal keys keep
 * their input order.
 */
package app.stories.usecases

import io.reactivex.functions.Function

class SortChannelsMapper<T, R>(private val keySelector: (T) -> Comparable<Any>?) : Function<List<T>, List<T>> {
    
    override fun apply(channels: List<T>): List<T> {
        val comparator = KeySelectorComparator(keySelector)
        return channels.sortedWith(comparator)
    }
}
