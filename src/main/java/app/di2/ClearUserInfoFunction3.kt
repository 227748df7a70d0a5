/*
 * Exposes clearing the session's user info as a plain no-argument function.
 */
package app.di2

import app.data.contracts.UserSession

@Suppress("ClassName")
class ClearUserInfoFunction3(private val session: UserSession) : () -> Unit {
    override fun invoke() = session.clearUserInfo()
}
