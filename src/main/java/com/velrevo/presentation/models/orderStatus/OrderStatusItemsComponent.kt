/*
 * Names four order stages; their ordinals follow the declared order, with INITIATED first.
 */
package com.velrevo.presentation.models.orderStatus

enum class OrderStatusItemsComponent {
    INITIATED, ENLISTED, DISPATCHED, DELIVERED
}
