/*
 * Handles a pagination retry by calling the activity's loadPage with false.
 */
package app.orders.ui

import app.ui.pagination.PaginationScroll
import com.velrevo.presentation.views.activities.orders.MyOrdersActivity

class PaginationRetryListener(private val activity: MyOrdersActivity) : PaginationScroll.Listener {
    override fun onRetry() {
        activity.loadPage(false)
    }
}
