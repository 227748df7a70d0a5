package app.data.repository

import app.contracts.LoginService
import app.json.ApiResponseParser
import app.json.after as compose
import app.network.api.mapToResponseJsonApiSingle
import app.network.api2.LoginApi
import app.network.api2.TokenApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.login.LegacyResponse
import com.velrevo.data.models.login.LegacyTokenRequest
import com.velrevo.data.models.login.LoginEmailRequest
import com.velrevo.data.models.login.LoginFacebookRequest
import com.velrevo.data.models.login.LoginPhoneRequest
import com.velrevo.data.models.login.LoginResponseAttributes
import com.velrevo.data.models.login.LoginResponseRelationships
import com.velrevo.data.models.login.LoginWhatsAppRequest
import com.velrevo.domain.models.login.Login

/**
 * Every login method except the legacy token turns the API result into a domain Login through the
 * injected mappers.
 */
class LoginRepositoryImpl(
    private val loginApi: LoginApi,
    private val tokenApi: TokenApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val mapLogin: (ResponseJsonApi) -> Login
) : LoginService {

    /**
     * Login with phone
     *
     * @param loginPhoneRequest is the login phone request
     * @return login response
     */
    override fun loginWithPhone(loginPhoneRequest: LoginPhoneRequest)
            : io.reactivex.Single<Login> = loginApi.loginPhone(loginPhoneRequest).map {
        (mapLogin compose mapJsonApi)(it)
    }

    /**
     * Login with WhatsApp
     *
     * @param loginWhatsAppRequest is the login WhatsApp request
     * @return login response
     */
    override fun loginWithWhatsApp(loginWhatsAppRequest: LoginWhatsAppRequest)
            : io.reactivex.Single<Login> = loginApi.loginWhatsApp(loginWhatsAppRequest)
        .map {
            (mapLogin compose mapJsonApi)(it)
        }

    /**
     * Login with email
     *
     * @param loginEmailRequest is the login email request
     * @return login response
     */
    override fun loginWithEmail(loginEmailRequest: LoginEmailRequest): io.reactivex.Single<Login> =
        loginApi.loginEmail(loginEmailRequest).mapToResponseJsonApiSingle(
            LoginResponseAttributes::class.java,
            LoginResponseRelationships::class.java,
            jsonMapper,
            mapJsonApi
        ).map {
            // Only mapLogin is applied here. mapToResponseJsonApiSingle has already used the
            // attribute and relationship classes, jsonMapper and mapJsonApi. Composing mapJsonApi
            // again would map twice.
            mapLogin(it)
        }

    /**
     * Login with facebook
     *
     * @param loginFacebookRequest is the login facebook request
     * @return login response
     */
    override fun loginWithFacebook(loginFacebookRequest: LoginFacebookRequest)
            : io.reactivex.Single<Login> = loginApi.loginFacebook(loginFacebookRequest)
        .map {
            (mapLogin compose mapJsonApi)(it)
        }

    /**
     * Login with a legacy token
     *
     * @param legacyTokenRequest request info
     * @return a legacy token response
     */
    override fun getLegacyTokenFromUser(legacyTokenRequest: LegacyTokenRequest)
            : io.reactivex.Single<ServerResponseApiV2<LegacyResponse>> =
        tokenApi.getLegacyToken(legacyTokenRequest)
}
