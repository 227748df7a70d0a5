/*
 * Asks myOrdersUC.getMyOrders with 1, 15 and "in_progress", then turns the orders into a
 * navigation event with ordersInProgressEvent. The returned LiveData holds no value until the
 * request answers.
 */
package orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.presentation.applySchedulers
import orderstate.NavigationEvent

/**
 * The home's current-orders shortcut: none in progress (or the user is not logged in, or the
 * request fails) gives None, one order opens its detail, several open the order list.
 */
fun CurrentOrdersViewModel.loadOrdersInProgress(): LiveData<NavigationEvent> {
    val result = MutableLiveData<NavigationEvent>()
    // The subscription is added to the view model's disposables so it is disposed with them. An
    // error posts None, the same as an empty list.
    addDisposable(
        myOrdersUC.getMyOrders(1, 15, "in_progress")
            .map { response -> ordersInProgressEvent(response.orders.map { it.orderId to it.storeId.toString() }) }
            .applySchedulers()
            .subscribe({ result.value = it }, { result.value = NavigationEvent.None })
    )
    return result
}

/** The rule for the shortcut, over (orderId, storeId) pairs of the orders in progress. */
fun ordersInProgressEvent(orders: List<Pair<Long, String>>): NavigationEvent = when (orders.size) {
    0 -> NavigationEvent.None
    // For example, [(42, "7")] gives OpenOrderDetail(42, "7"), with the store id in the
    // orderNumber slot. Two or more orders give OpenMyOrders with their count.
    1 -> NavigationEvent.OpenOrderDetail(orders[0].first, orders[0].second)
    else -> NavigationEvent.OpenMyOrders(orders.size)
}
