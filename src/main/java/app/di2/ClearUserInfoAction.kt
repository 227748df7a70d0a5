/*
 * Exposes UserSession.clearUserInfo as a no-argument function that can be passed around.
 */
package app.di2

import app.data.contracts.UserSession

class ClearUserInfoAction(
    private val userSession: UserSession
) : () -> Unit {

    override fun invoke() {
        userSession.clearUserInfo()
    }
}
