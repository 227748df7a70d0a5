/*
 * Maps each OrdersResult emitted to the orders activity onto its views: loading shows the progress
 * bar; success hides any visible error layout and either shows the list or the empty state.
 * ErrorMessage shows the empty layout. ErrorMessageResource defers to the activity's
 * showEmptyState.
 */
package app.orders.ui

import android.view.View
import androidx.lifecycle.Observer
import app.state.OrdersResult
import views.hide
import views.show
import com.velrevo.presentation.views.activities.orders.MyOrdersActivity

class MyOrdersStateObserver<T>(private val activity: MyOrdersActivity) : Observer<OrdersResult> {

    override fun onChanged(result: OrdersResult) {
        when (result) {

            is OrdersResult.Loading -> {
                // The View extension is meant here, not ContentLoadingProgressBar.show()
                (activity.binding.pbMyOrders as View).show()
            }

            is OrdersResult.Success -> {
                val orders = result.orders
                val pagination = result.pagination

                // The error layout is hidden only when it is currently visible.
                activity.binding.viewServiceError.layoutErrorResponse.takeIf {
                    it.visibility == View.VISIBLE
                }?.run {
                    activity.binding.viewServiceError.layoutErrorResponse.hide()
                }

                if (orders.isNotEmpty()) {
                    activity.myOrdersAdapter.updateOrders(orders)

                    // With currentPage 3 of totalPages 3 further paging is disabled; at page 2 of
                    // 3 it stays enabled.
                    if (pagination.currentPage >= pagination.totalPages) {
                        activity.paginationScroll.disable()
                    } else {
                        activity.paginationScroll.enable()
                    }

                    activity.binding.rvMyOrdersContainer.show()
                    activity.binding.layoutEmptyMyOrders.layoutEmptyMyOrders.hide()
                    activity.binding.pbMyOrders.hide()
                } else {
                    // An empty page leaves the view handling to the activity.
                    activity.showEmptyState()
                }
            }

            is OrdersResult.ErrorMessage -> {
                // The list and progress bar are hidden and the empty-orders layout is shown in
                // their place.
                activity.binding.rvMyOrdersContainer.hide()
                activity.binding.layoutEmptyMyOrders.layoutEmptyMyOrders.show()
                activity.binding.pbMyOrders.hide()
            }

            is OrdersResult.ErrorMessageResource -> {
                activity.showEmptyState()
            }
        }
    }
}
