/*
 * Request body for a phone login; type defaults to "infobip" unless the caller overrides it.
 */
package com.velrevo.data.models.login

import com.squareup.moshi.Json

data class LoginPhoneRequest(
    @Json(name = "phone")
    val phone: String,
    @Json(name = "phonePrefix")
    val phonePrefix: String,
    @Json(name = "type")
    val type: String = "infobip"
)
