/*
 * Driver details whose string fields default to empty; vehicleId must always be given.
 */
package com.velrevo.presentation.models.orderStatus

data class DriverPresentation(
    val image: String = "",
    val name: String = "",
    val plate: String = "",
    val vehicleId: Long
)
