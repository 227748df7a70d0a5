/*
 * Adapts LoginMapper to a function type, passing each JSON:API response straight to its toLogin
 * conversion.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.login.Login
import app.credits.LoginMapper

class LoginMapperReference(
    private val mapper: LoginMapper
) : (ResponseJsonApi) -> Login {
    override fun invoke(api: ResponseJsonApi): Login = mapper.toLogin(api)
}
