package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.login.Login

/**
 * Delegates entirely to receiver, so the mapping rules live in toLogin.
 */
class LoginMapper(private val receiver: app.credits.LoginMapper) : (ResponseJsonApi) -> Login {
    override fun invoke(data: ResponseJsonApi): Login {
        return receiver.toLogin(data)
    }
}
