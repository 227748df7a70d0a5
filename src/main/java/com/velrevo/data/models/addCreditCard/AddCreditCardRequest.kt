/*
 * Holds the card number, expiry month and year, cvv, city id and holder details as one request
 * body, and each Moshi @Json annotation fixes the JSON key used for its field.
 */
package com.velrevo.data.models.addCreditCard

import com.squareup.moshi.Json as JsonName

data class AddCreditCardRequest(
    @JsonName(name = "number")
    val number: String,
    @JsonName(name = "month")
    val month: String,
    @JsonName(name = "year")
    val year: String,
    @JsonName(name = "cvv")
    val cvv: String,
    @JsonName(name = "cityId")
    val cityId: Int,
    @JsonName(name = "holder")
    val holder: Holder
) {
    /**
     * Only documentType and documentNumber are nullable here, so a holder can be built without
     * them.
     */
    data class Holder(
        @JsonName(name = "name")
        val name: String,
        @JsonName(name = "documentType")
        val documentType: String?,
        @JsonName(name = "documentNumber")
        val documentNumber: String?,
        @JsonName(name = "address")
        val address: String,
        @JsonName(name = "phone")
        val phone: String
    )
}
