/*
 * Contract for a settable index and count plus a read-only limit.
 */
package app.remote

interface PositionCounter {
  fun getIndex(): Int
  fun getCount(): Int

  fun setIndex(index: Int)
  fun setCount(count: Int)
  fun getLimit(): Int
}
