/*
 * Holds a pin id and a recipient; as a plain class, equality is by reference.
 */
package com.velrevo.domain.models.loginValidationPin

class ValidationVerifyPinAttributesModel(
    val pinId: String,
    val to: String,
)
