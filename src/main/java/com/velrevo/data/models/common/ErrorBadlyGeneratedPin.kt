/*
 * Carries the status, title and detail text for the BADLY_GENERATED_PIN API error, and its type is
 * fixed in the constructor.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class ErrorBadlyGeneratedPin(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
) : ErrorApiV3(ErrorType.BADLY_GENERATED_PIN)
