/*
 * Maps a JSON error body of status, title and detail to an error typed
 * ErrorType.PHONE_NUMBER_ERROR_INFOBIP_EXPIRED.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as FieldName

data class ErrorPhoneNumberInfoBipExpired(
    @FieldName(name = "status")
    val status: String,
    @FieldName(name = "title")
    val title: String,
    @FieldName(name = "detail")
    val detail: String
) : ErrorApiV3(ErrorType.PHONE_NUMBER_ERROR_INFOBIP_EXPIRED)
