/*
 * Exposes UserSession.clearUserInfo as a no-argument function for callers expecting () -> Unit.
 */
package app.di2

import app.data.contracts.UserSession

internal class ClearUserInfoFunction2(val receiver: UserSession) : () -> Unit {
    override fun invoke(): Unit {
        receiver.clearUserInfo()
    }
}
