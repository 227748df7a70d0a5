/*
 * Orders values by the toString text of each value cast to EventContext, so a null compares as the
 * text "null".
 */
package analytics

import analytics.platform.EventContext

class PlatformComparator<T> : Comparator<T> {
  override fun compare(a: T, b: T): Int {
    return compareValues(
      (a as EventContext?).toString(),
      (b as EventContext?).toString()
    )
  }
}
