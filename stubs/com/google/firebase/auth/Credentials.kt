// Stand-in for Firebase Auth's sign-in credentials (firebase-auth is not served): the members that
// app.ui.util.toFirebaseCredential reads, nothing more. Sign-in itself is not rebuilt.
package com.google.firebase.auth

import com.google.android.gms.internal.firebase_auth_api.b6_2

/**
 * Declares no members here, unlike Firebase Auth's AuthCredential, which has getProvider and
 * getSignInMethod.
 */
abstract class AuthCredential

abstract class GoogleAuthCredential : AuthCredential() {
    abstract val idToken: String?
    abstract val accessToken: String?
}

abstract class FacebookAuthCredential : AuthCredential() {
    abstract val accessToken: String?
}

abstract class TwitterAuthCredential : AuthCredential() {
    abstract val accessToken: String?
    abstract val secret: String?
}

abstract class GithubAuthCredential : AuthCredential() {
    abstract val accessToken: String?
}

abstract class PlayGamesAuthCredential : AuthCredential() {
    abstract val serverAuthCode: String?
}

abstract class OAuthCredential : AuthCredential() {
    abstract val firebaseCredential: b6_2?
    abstract val idToken: String?
    abstract val accessToken: String?
    abstract val providerId: String?
    abstract val secret: String?
    abstract val nonce: String?
    abstract val tenantId: String?
}
