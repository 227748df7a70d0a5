package app.contracts

import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.login.LegacyResponse
import com.velrevo.data.models.login.LegacyTokenRequest
import com.velrevo.data.models.login.LoginEmailRequest
import com.velrevo.data.models.login.LoginFacebookRequest
import com.velrevo.data.models.login.LoginPhoneRequest
import com.velrevo.data.models.login.LoginWhatsAppRequest
import com.velrevo.domain.models.login.Login
import io.reactivex.Single as q_2

/**
 * Contract for every login path and for getting a legacy token.
 */
interface LoginService {
    /** Inicia sesión con teléfono. */
    fun loginWithPhone(request: LoginPhoneRequest): q_2<Login>

    /** Inicia sesión con WhatsApp. */
    fun loginWithWhatsApp(request: LoginWhatsAppRequest): q_2<Login>

    /** Inicia sesión con email. */
    fun loginWithEmail(request: LoginEmailRequest): q_2<Login>

    /** Inicia sesión con Facebook. */
    fun loginWithFacebook(request: LoginFacebookRequest): q_2<Login>

    /** Obtiene un token legacy. */
    fun getLegacyTokenFromUser(request: LegacyTokenRequest): q_2<ServerResponseApiV2<LegacyResponse>>
}
