/*
 * Exposes UserSession.clearUserInfo as a no-argument function for callers that expect a plain
 * lambda.
 */
package app.di2

import app.data.contracts.UserSession

class ClearUserInfoRef(private val userSession: UserSession) : () -> Unit {
    override fun invoke() = userSession.clearUserInfo()
}
