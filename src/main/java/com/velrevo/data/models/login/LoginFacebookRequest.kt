/*
 * Request body Moshi writes for a Facebook login; type defaults to "facebook".
 */
package com.velrevo.data.models.login

import com.squareup.moshi.Json

data class LoginFacebookRequest(
    @Json(name = "facebookId")
    val facebookId: String,
    @Json(name = "token")
    val token: String,
    @Json(name = "type")
    val type: String = "facebook"
)
