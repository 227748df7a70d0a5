/*
 * Carries card and holder details for adding a credit card; cityId, address and phone are mutable
 * with defaults, so they can be filled in before mapToRequest.
 */
package com.velrevo.domain.models.creditCard

import com.velrevo.data.models.addCreditCard.AddCreditCardRequest

data class AddCreditCardData(
    val number: String,
    val month: String,
    val year: String,
    val cvv: String,
    var cityId: Int = 0,
    val holder: Holder
) {
    data class Holder(
        val name: String,
        val documentType: String?,
        val documentNumber: String?,
        var address: String = "",
        var phone: String = ""
    )
}

/**
 * Arguments are positional, so their order must match the AddCreditCardRequest and Holder
 * constructors.
 */
fun AddCreditCardData.mapToRequest() =
    AddCreditCardRequest(
        number,
        month,
        year,
        cvv,
        cityId,
        AddCreditCardRequest.Holder(
            holder.name,
            holder.documentType,
            holder.documentNumber,
            holder.address,
            holder.phone
        )
    )
