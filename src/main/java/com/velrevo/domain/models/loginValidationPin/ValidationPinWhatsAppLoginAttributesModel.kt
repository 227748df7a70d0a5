/*
 * Holds a recipient and a pin UUID as one immutable value with field-by-field equality.
 */
package com.velrevo.domain.models.loginValidationPin

data class ValidationPinWhatsAppLoginAttributesModel(
    val to: String,
    val uuidPin: String,
)
