/*
 * Each time it receives an item, selects its fixed position in DayAdapter with selectedByUser set
 * to false.
 */
package app.adapters

import io.reactivex.functions.Consumer

class DaySelectionConsumer<T>(val adapter: DayAdapter, val position: Int) : Consumer<T> {
    override fun accept(t: T) {
        adapter.selectDay(position, false)
    }
}
