/*
 * Moshi maps this error body's status, title and detail strings, tagged with
 * ErrorType.CONNECTION_ERROR_INFOBIP.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class ErrorConnectionInfoBip(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
) : ErrorApiV3(ErrorType.CONNECTION_ERROR_INFOBIP)
