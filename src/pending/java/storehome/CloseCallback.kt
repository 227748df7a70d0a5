package storehome

import pagination.PaginationScroll

/**
 * Each time pagination reaches the end, the next page of orders is requested.
 */
class CloseCallback(private val host: OrdersStoreFragment) : PaginationScroll.OnEndReached {
    override fun onEndReached() {
        host.loadOrders(false)
    }
}
