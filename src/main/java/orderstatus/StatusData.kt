package orderstatus

import com.velrevo.presentation.models.orderStatus.OrderStatusItemsComponent

/**
 * Status view data used to configure and show an icon view
 *
 * @param item is used to get the current status icon
 * @param hasDotAnimation to enable or disable animated dots
 * @param hasShowChecked to enable or disable checked status icon
 * @param isOnTheWay whether the order is on the way
 * @param isFast to show a different icon for the dispatched status
 */
data class StatusData(
    val item: OrderStatusItemsComponent,
    val hasDotAnimation: Boolean = false,
    val hasShowChecked: Boolean = false,
    val isOnTheWay: Boolean = false,
    val isFast: Boolean = false
)
