/*
 * Supplies the current User by asking UserSession for it anew on every call.
 */
package app.di2

import app.data.contracts.UserSession
import com.velrevo.domain.models.user.User

class UserDataFunction (private val userSession: UserSession) :Function0<User>{

    override fun invoke(): User = userSession.getUserData()
}
