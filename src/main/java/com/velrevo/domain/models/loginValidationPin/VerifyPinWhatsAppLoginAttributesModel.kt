/*
 * Pairs a token with a uuid in one immutable data class value.
 */
package com.velrevo.domain.models.loginValidationPin

data class VerifyPinWhatsAppLoginAttributesModel(
    val token: String,
    val uuid: String,
)
