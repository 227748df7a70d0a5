/*
 * Wraps UserSession.clearUserInfo as a no-argument function reference, so each invoke clears the
 * bound session's user info.
 */
package app.di2

import app.data.contracts.UserSession
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class ClearUserInfoFunction(source: UserSession) : FunctionReferenceImpl(0, source, UserSession::class.java, "clearUserInfo", "clearUserInfo()V", 0), Function0<Unit> {
    override fun invoke() {
        (this.receiver as UserSession).clearUserInfo()
    }
}
