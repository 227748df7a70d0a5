/*
 * Pagination listener whose retry callback reloads the host's orders through loadOrders(false).
 */
package storehome

import app.ui.pagination.PaginationScroll

class CloseCallback(private val host: OrdersStoreFragment) : PaginationScroll.Listener {
    override fun onRetry() {
        host.loadOrders(false)
    }
}
