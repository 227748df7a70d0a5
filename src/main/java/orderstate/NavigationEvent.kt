/*
 * The data classes compare by value, so two OpenMyOrders(3) are equal. OtherNavigation is not
 * produced by ordersInProgressEvent.
 */
package orderstate

/**
 * Where the current-orders shortcut of the home list leads: one order in progress opens its
 * detail, several open the order list, None when there is no order in progress.
 */
sealed class NavigationEvent {
    object None : NavigationEvent()
    data class OpenOrderDetail(val orderId: Long, val orderNumber: String) : NavigationEvent()
    data class OpenMyOrders(val count: Int) : NavigationEvent()
    object OtherNavigation : NavigationEvent()
}
