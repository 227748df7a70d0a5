/*
 * Describes a payment card; every property is a mutable var with a default, so a card can start
 * empty.
 */
package com.velrevo.data.models.checkout

import com.squareup.moshi.Json

data class CreditCard(
        @Json(name = "id")
        var id: String? = null,
        @Json(name = "last_four")
        var lastFour: String? = null,
        @Json(name = "type")
        var type: String? = null,
        @Json(name = "requiredCvv")
        var requiredCvv: Boolean = false,
        @Json(name = "cvv")
        var cvv: String? = null,
        @Json(name = "holder")
        var holder: Holder = Holder(),
        @Json(name = "month")
        var month: String? = null,
        @Json(name = "number")
        var number: String? = null,
        @Json(name = "year")
        var year: String? = null,
        @Json(name = "installments")
        var installments: Int? = null,

        var isSelected: Boolean = false
)
