/*
 * Orders items by a key taken from each one. compareValues places null keys before any non-null
 * key.
 */
package app.stories.usecases

import java.util.Comparator

class KeySelectorComparator<T>(
    private val keySelector: (T) -> Comparable<Any>?
) : Comparator<T> {
    
    override fun compare(o1: T, o2: T): Int {
        val value1 = keySelector.invoke(o1)
        val value2 = keySelector.invoke(o2)
        return compareValues(value1, value2)
    }
}
