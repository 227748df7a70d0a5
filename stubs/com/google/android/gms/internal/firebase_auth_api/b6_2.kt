// Stand-in for Firebase Auth's internal sign-in request (firebase-auth is not served): it only
// keeps what it is built with.
package com.google.android.gms.internal.firebase_auth_api

class b6_2(
    val idToken: String?,
    val accessToken: String?,
    val providerId: String?,
    val secret: String?,
    val authCode: String?,
    val requestUri: String?,
    val nonce: String?,
    val tenantId: String?
)
