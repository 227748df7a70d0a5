package com.velrevo.data.models.orderStatus

import com.squareup.moshi.Json

/** The attributes of 3.1/users/firebase-authentication: the custom token that signs the device in. */
data class FirebaseAuthenticationAttributes(
    @Json(name = "token") val token: String
)
