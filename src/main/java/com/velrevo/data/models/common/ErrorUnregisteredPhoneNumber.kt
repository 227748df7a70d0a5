package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

/**
 * Error body whose fixed type is PHONE_NUMBER_ERROR_DB; its source object carries the phone
 * number, access token and country prefix, all non-null.
 */
data class ErrorUnregisteredPhoneNumber(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String,
    @a_2(name = "source") val source: SourceUnregisteredPhoneNumber
) : ErrorApiV3(type = ErrorType.PHONE_NUMBER_ERROR_DB) {
    data class SourceUnregisteredPhoneNumber(
        @a_2(name = "phone_number") val phoneNumber: String,
        @a_2(name = "access_token") val accessToken: String,
        @a_2(name = "country_prefix") val countryPrefix: String
    )
}
