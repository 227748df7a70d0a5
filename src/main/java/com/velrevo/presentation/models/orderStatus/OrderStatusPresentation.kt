/*
 * Holds one order's status data for display, and derives driver details and progress checks from
 * the status list and onTheWay.
 */
package com.velrevo.presentation.models.orderStatus

data class OrderStatusPresentation(
    val orderStatus: OrderStatusList,
    val statuses: List<StatusesPresentation>,
    var delivery: String,
    val transporterProvider: String,
    val paymentMethod: String,
    val charge: String,
    val onTheWay: OnTheWayPresentation?,
    val vehicleId: Int?,
    val pendingScore: Int,
    val pickerName: String,
    var initialTotal: String,
    var newTotal: String
) {
    /**
     * Returns an empty string when onTheWay or its driver is null.
     */
    fun driverImage() = onTheWay?.driver?.image ?: ""
    fun driverName() = onTheWay?.driver?.name ?: ""
    /**
     * A missing ARRIVED or DELIVERED entry compares as null, so the result is false; for example,
     * ARRIVED 1 and DELIVERED 0 give true.
     */
    fun orderIsArrived() =
        statuses.firstOrNull {
            it.status == OrderStatusList.ARRIVED.status
        }?.checked == 1 && statuses.firstOrNull {
            it.status == OrderStatusList.DELIVERED.status
        }?.checked == 0

    /**
     * Looks only at the DISPATCHED entry and whether onTheWay is present.
     */
    fun orderIsDispatchedOnTheWay() =
        statuses.firstOrNull {
            it.status == OrderStatusList.DISPATCHED.status
        }?.checked == 1 && onTheWay != null
}
