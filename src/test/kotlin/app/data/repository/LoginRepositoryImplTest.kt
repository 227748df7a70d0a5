package app.data.repository

import android.content.Context
import app.contracts.DeviceIdProvider
import app.credits.LoginMapper
import app.credits.RelationshipMapper
import app.di2.RetrofitProvider
import app.error.exception.ClientException
import app.json.ApiResponseParser
import app.network.api2.LoginApi
import app.network.api2.RegisterApi
import app.network.api2.SmsVoicePinApi
import app.network.api2.TokenApi
import app.prefs2.AccountPreferences
import app.prefs2.AddressPreferences
import app.prefs2.PhoneVerificationPrefs
import app.prefs2.UserPreferences
import app.signing.RequestSigner
import app.usecases.LoginUseCase
import app.usecases.RegisterUseCase
import app.user.data.UserRepository
import auth.pinvalidation.ValidationSendPinRepository
import auth.pinvalidation.ValidationVerifyPinRepository
import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.errors.InvalidCredentialError
import com.velrevo.data.models.loginValidationPin.ValidationSendPinAttributesResponse
import com.velrevo.data.models.loginValidationPin.ValidationVerifyAttributesResponse
import com.velrevo.data.models.login.LoginEmailRequest
import com.velrevo.data.models.login.LoginPhoneRequest
import com.velrevo.data.models.register.RegisterRequest
import com.velrevo.domain.models.loginValidationPin.ValidationSendPinAttributesModel
import com.velrevo.domain.models.loginValidationPin.ValidationVerifyPinAttributesModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import stubs.backend.BackendStandIn
import stubs.backend.account
import java.lang.reflect.Proxy

/** J4: email and phone (PIN) login and registration, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginRepositoryImplTest {

    private val server = BackendStandIn.start(0)
    private val retrofit = RetrofitProvider("device-1", object : DeviceIdProvider { override fun getDeviceID() = "device-1" })
        .createRetrofit(server.url("/api/").toString())
    private val parser = ApiResponseParser()
    /**
     * The same name always opens the same private file, so every object built over one name shares
     * its values.
     */
    private fun prefs(name: String) = RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)
    private val userPreferences = UserPreferences(prefs("userPreferences"))
    private val phonePrefs = PhoneVerificationPrefs(prefs("dataPref"))

    private val tokenApi = retrofit.create(TokenApi::class.java)
    private val tokens = SessionTokenRepository(userPreferences, tokenApi, RequestSigner())
    /**
     * Only the preference-backed side of UserRepository is used: the first two collaborators are
     * proxies that throw on any call and the lambda throws too, so reaching them fails the test
     * with UnsupportedOperationException.
     */
    private val users = UserRepository(
        unused(), unused(), userPreferences, phonePrefs, AddressPreferences(prefs("addressPreferences")),
        AccountPreferences(prefs("checkoutPreferences")), RelationshipMapper.singleResponseMapper,
        { throw UnsupportedOperationException() }, parser
    )
    private val login = LoginRepositoryImpl(
        retrofit.create(LoginApi::class.java), tokenApi, parser, RelationshipMapper.singleResponseMapper, LoginMapper()::toLogin
    )
    /**
     * The mapper keeps only the destination number and the pin id of the send response.
     */
    private val sendPin = ValidationSendPinRepository(retrofit.create(SmsVoicePinApi::class.java), phonePrefs) { r: ServerResponseApiV3Single<ValidationSendPinAttributesResponse> ->
        ValidationSendPinAttributesModel(r.data.attributes.to, r.data.attributes.pinId)
    }
    /**
     * The verify response's attributes are cast to the verify type; a response of another shape
     * fails here with ClassCastException.
     */
    private val verifyPin = ValidationVerifyPinRepository(
        retrofit.create(SmsVoicePinApi::class.java), parser, RelationshipMapper.singleResponseMapper, phonePrefs
    ) { r -> (r.attributes as ValidationVerifyAttributesResponse).let { ValidationVerifyPinAttributesModel(it.pinId, it.to) } }

    /**
     * Builds a dynamic proxy of interface T whose every method throws with its own name, so an
     * unexpected call identifies itself; reified T supplies T::class.java, and Proxy accepts only
     * interfaces.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun emailLoginSavesTheUserAndItsTokens() {
        val result = login.loginWithEmail(LoginEmailRequest("ana@example.com", "secret1")).blockingGet()
        // saveLogin stores the session; the tokens and the user data checked below are read back
        // through the same preferences it writes.
        LoginUseCase(login, users, tokens, {}, RequestSigner()).saveLogin(result)

        val ana = BackendStandIn.data.users.first { it.id == 1 }
        assertEquals(ana.accessToken, tokens.getAuthToken())
        assertEquals("Ana", users.getUserData().firstName)
        assertEquals(1, users.userId)
    }

    @Test
    fun wrongPasswordIsAnInvalidCredentialError() {
        // materialize turns the error into a Notification value, so blockingGet returns it and
        // .error exposes the throwable.
        val error = login.loginWithEmail(LoginEmailRequest("ana@example.com", "nope")).materialize().blockingGet().error
        assertTrue((error as ClientException).errors.single() is InvalidCredentialError)
    }

    @Test
    fun phoneLoginNeedsTheSmsPinAndAWrongPinIsRefused() {
        val phone = LoginPhoneRequest("3001234567", "57")
        // Before any PIN has been verified, phone login is refused with HTTP 422.
        assertEquals(422, (login.loginWithPhone(phone).materialize().blockingGet().error as HttpException).code())

        val sent = sendPin.sendPin("57", "3001234567", "sms").blockingGet()
        sendPin.savePinId(sent.pinId)
        // The destination is the prefix followed by the number: 57 and 3001234567 give
        // 573001234567.
        assertEquals("573001234567", sent.to)
        val pin = BackendStandIn.data.account.pins.single { it.pinId == sent.pinId }.pin
        // Picks a PIN that always differs from the issued one: 0000, or 1111 when the issued PIN
        // is 0000.
        val wrong = if (pin == "0000") "1111" else "0000"
        assertTrue(verifyPin.verifyPin(wrong).materialize().blockingGet().error is ClientException)

        assertEquals(sent.pinId, verifyPin.verifyPin(pin).blockingGet().pinId)
        // Once the correct PIN is verified, the same phone request logs in user 1.
        assertEquals(1, login.loginWithPhone(phone).blockingGet().id)
    }

    @Test
    fun anUnknownVerifiedPhoneRegistersAndIsLoggedIn() {
        val sent = sendPin.sendPin("57", "3109998877", "voice").blockingGet()
        sendPin.savePinId(sent.pinId)
        verifyPin.verifyPin(BackendStandIn.data.account.pins.single().pin).blockingGet()
        val unknown = login.loginWithPhone(LoginPhoneRequest("3109998877", "57")).materialize().blockingGet().error
        // A verified phone with no account answers 404, and that is the case in which registration
        // follows.
        assertEquals(404, (unknown as HttpException).code())

        // RegisterUseCase gets the same users and tokens objects as login, so the session it saves
        // is visible through them below.
        val register = RegisterUseCase(RegisterRepositoryImpl(retrofit.create(RegisterApi::class.java), RelationshipMapper.singleResponseMapper, LoginMapper()::toLogin), users, tokens) {}
        val created = register.register(RegisterRequest("Eva", "Ríos", "eva@example.com", phonePrefix = "57", type = "infobip", phone = "3109998877")).blockingGet()

        assertEquals("eva@example.com", users.getUserData().email)
        assertEquals(BackendStandIn.data.users.single { it.id == created.id }.accessToken, tokens.getAuthToken())
        // The same email cannot register twice.
        assertTrue(register.register(RegisterRequest("Eva", "Ríos", "eva@example.com")).materialize().blockingGet().error is HttpException)
    }

    @Test
    fun aBadPhoneNumberGetsNoPin() {
        assertTrue(sendPin.sendPin("57", "12ab", "sms").materialize().blockingGet().error is HttpException)
        assertTrue(BackendStandIn.data.account.pins.isEmpty())
    }
}
