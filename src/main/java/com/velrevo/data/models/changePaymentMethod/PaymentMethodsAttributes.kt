/*
 * Describes one payment method by name, image and category, all three non-null strings.
 */
package com.velrevo.data.models.changePaymentMethod

import com.squareup.moshi.Json as ApiField

data class PaymentMethodsAttributes(
    @ApiField(name = "name") val name: String,
    @ApiField(name = "image") val image: String,
    @ApiField(name = "category") val category: String
)
