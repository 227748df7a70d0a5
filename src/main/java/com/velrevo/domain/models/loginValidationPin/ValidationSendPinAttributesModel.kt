/*
 * Carries a recipient and a pin id as an immutable data class value.
 */
package com.velrevo.domain.models.loginValidationPin

data class ValidationSendPinAttributesModel(
    val to: String,
    val pinId: String,
)
