/*
 * Describes an order on its way, with its destination, its driver and the orders delivered before
 * it; Moshi fills it from the status JSON by the names given in @Json.
 */
package com.velrevo.data.models.orderStatus

import com.squareup.moshi.Json

/**
 * The "on_the_way" object of an order status: where the order goes, who drives it and the orders
 * delivered before it. Mirrors domain.models.orderStatus.OnTheWay.
 */
data class OnTheWay(
    @Json(name = "delivery")
    val delivery: Delivery,
    @Json(name = "driver")
    val driver: Driver,
    @Json(name = "orders_before")
    val ordersBefore: List<OrdersBefore> = emptyList()
) {
    /**
     * The coordinates stay strings, as they come in the JSON.
     */
    data class Delivery(
        @Json(name = "address")
        val address: String = "",
        @Json(name = "latitude")
        val latitude: String = "",
        @Json(name = "longitude")
        val longitude: String = ""
    )

    /**
     * vehicleId has no default value, so it must be given whenever a Driver is built.
     */
    data class Driver(
        @Json(name = "image")
        val image: String = "",
        @Json(name = "name")
        val name: String = "",
        @Json(name = "plate")
        val plate: String = "",
        @Json(name = "vehicle_id")
        val vehicleId: Long
    )
}
