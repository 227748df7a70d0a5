/*
 * Maps an order status string to the string resource of its title by exact comparison with each
 * OrderStatusList entry's status value; the result is a resource id, not text.
 */
package app.ui.helpers

import com.velrevo.R
import com.velrevo.presentation.models.orderStatus.OrderStatusList

/**
 * INITIATED and ROUTED share one title. Unknown statuses return null, so callers must handle the
 * missing title.
 */
fun statusTitle(status: String): Int? = when (status) {
    // The comparison is exact and case-sensitive, so a status that differs only in letter case
    // falls through to null.
    OrderStatusList.VALIDATION.status -> R.string.order_status_title_state_validation
    OrderStatusList.INITIATED.status,
    OrderStatusList.ROUTED.status -> R.string.order_status_title_state_received
    OrderStatusList.PROGRESS.status -> R.string.order_status_title_state_in_process
    OrderStatusList.ENLISTED.status -> R.string.order_status_title_state_enlisted
    OrderStatusList.DISPATCHED.status -> R.string.order_status_title_state_dispatched
    OrderStatusList.ARRIVED.status -> R.string.order_status_title_state_arrived
    OrderStatusList.DELIVERED.status -> R.string.order_status_title_state_delivered
    OrderStatusList.CANCELED.status -> R.string.order_status_title_state_canceled
    else -> null
}
