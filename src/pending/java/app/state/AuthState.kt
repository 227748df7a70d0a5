/*
 * Authentication states: loading, error, signed out, success holding an AuthUser, or success
 * holding a token string.
 */
package app.state

import auth.AuthUser

sealed class AuthState {
    object Loading : AuthState()
    object Error : AuthState()
    object SignedOut: AuthState()
    data class SuccessFirebaseAuth(val user: AuthUser) : AuthState()
    data class SuccessGetTokenFirebase(val token: String) : AuthState()
}
