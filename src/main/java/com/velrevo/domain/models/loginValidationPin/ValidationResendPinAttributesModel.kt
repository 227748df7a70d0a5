/*
 * Pairs a recipient with a pin id; equality and copy work on both fields.
 */
package com.velrevo.domain.models.loginValidationPin

data class ValidationResendPinAttributesModel(
    val to: String,
    val pinId: String,
)
