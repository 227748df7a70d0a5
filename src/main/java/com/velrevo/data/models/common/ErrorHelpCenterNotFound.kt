/*
 * Maps the status, title and detail JSON keys into an error tagged
 * ErrorType.HELP_CENTER_NOT_FOUND.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class ErrorHelpCenterNotFound(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
) : ErrorApiV3(ErrorType.HELP_CENTER_NOT_FOUND)
