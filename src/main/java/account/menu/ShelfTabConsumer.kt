/*
 * Handles department events. A tab selection updates the title, scrolls the product list to that
 * tab's shelf and stores the tab's counter. A clear refreshes cart quantities from the product
 * list. It writes fragment.shelfIndex, which ProductsScrollListener also reads as an offset.
 */
package account.menu

import app.events.DepartmentEvents.DepartmentEvent
import app.events.ProductEvents
import app.department.CounterHolder
import io.reactivex.functions.Consumer

class ShelfTabConsumer<T>(private val fragment: DepartmentFragment) : Consumer<T> {
    override fun accept(t: T) {
        when (val event = t as DepartmentEvent) {
            is DepartmentEvent.TabSelected -> {
                fragment.departmentTitle = event.tab.text.toString()
                if (fragment.findShelfIndex(fragment.shelves, fragment.layoutManagerProducts.findFirstVisibleItemPosition() - fragment.shelfIndex) != event.tab.position) {
                    var count = 0
                    fragment.shelfIndex = 0
                    // Sums the products of shelves before the tab; e.g. sizes 3, 4, 5 and tab 2
                    // give count 7 and shelfIndex 2, so next is 9 and the scroll goes to 10.
                    while (fragment.shelfIndex < fragment.shelves.size && fragment.shelfIndex < event.tab.position) {
                        count += fragment.shelves[fragment.shelfIndex].products.size
                        fragment.shelfIndex += 1
                    }
                    val next = if (count > fragment.sumProductsQty(fragment.shelves)) {
                        fragment.sumProductsQty(fragment.shelves)
                    } else {
                        count + fragment.shelfIndex
                    }
                    fragment.layoutManagerProducts.scrollToPositionWithOffset(next + 1, -20)
                }
                // toInt throws if the tag is not a number.
                CounterHolder.counter = event.tab.tag.toString().toInt()
            }
            is DepartmentEvent.DepartmentClear -> ProductEvents.requestProductList { CartQuantityUpdater(fragment)(it.filterNotNull()) }
            else -> {}
        }
    }
}
