/*
 * Sealed base for the API error models, and each subclass shown passes a fixed ErrorType as code.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

sealed class ErrorApiV3(@a_2(name = "code") val code: ErrorType)
