/*
 * Request body for a WhatsApp login, sending phone, prefix and token, with type defaulting to
 * "whatsapp".
 */
package com.velrevo.data.models.login

import com.squareup.moshi.Json

data class LoginWhatsAppRequest(
    @Json(name = "phone")
    val phone: String,
    @Json(name = "phonePrefix")
    val phonePrefix: String,
    @Json(name = "token")
    val token: String,
    @Json(name = "type")
    val type: String = "whatsapp"
)
