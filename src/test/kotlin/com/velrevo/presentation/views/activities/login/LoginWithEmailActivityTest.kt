package com.velrevo.presentation.views.activities.login

import android.content.Context
import android.os.Looper
import app.contracts.AuthTokenStore
import app.contracts.DeviceIdProvider
import app.credits.RelationshipMapper
import app.data.contracts.UserSession
import app.data.repository.SessionTokenRepository
import app.di2.accountModule
import app.json.ApiResponseParser
import app.network.api2.UserApi
import app.prefs2.AccountPreferences
import app.prefs2.AddressPreferences
import app.prefs2.PhoneVerificationPrefs
import app.prefs2.UserPreferences
import app.signing.RequestSigner
import app.user.data.UserRepository
import com.velrevo.app.AppController
import kotlinx.android.synthetic.main.activity_login_with_email.btnLogin
import kotlinx.android.synthetic.main.activity_login_with_email.emailEditText
import kotlinx.android.synthetic.main.activity_login_with_email.passwordEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import retrofit2.Retrofit
import stubs.backend.BackendStandIn

/** J4: the email login screen, started as the app starts it, logs in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class LoginWithEmailActivityTest {

    private val server = BackendStandIn.start(0)

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)
        // The session and preference bindings are not in the started modules yet: stand in for them.
        loadKoinModules(listOf(accountModule, module {
            single(named("baseUrl")) { server.url("/api/").toString() }
            single<DeviceIdProvider> { object : DeviceIdProvider { override fun getDeviceID() = "device-1" } }
            single { ApiResponseParser() }
            single<UserApi> { get<Retrofit>(named("retrofitApi")).create(UserApi::class.java) }
            single { RequestSigner() }
            single { UserPreferences(prefs("userPreferences")) }
            single { PhoneVerificationPrefs(prefs("dataPref")) }
            single<AuthTokenStore> { SessionTokenRepository(get(), get(), get()) }
            single<UserSession> {
                UserRepository(get(), get(), get(), get(), AddressPreferences(prefs("addressPreferences")),
                    AccountPreferences(prefs("checkoutPreferences")), RelationshipMapper.singleResponseMapper,
                    { throw UnsupportedOperationException() }, get())
            }
        }))
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun login(email: String, password: String): LoginWithEmailActivity {
        val activity = Robolectric.buildActivity(LoginWithEmailActivity::class.java).setup().get()
        activity.emailEditText.setText(email)
        activity.passwordEditText.setText(password)
        activity.btnLogin.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && alert() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    /** The alert the screen shows (DialogUtils builds an androidx AlertDialog). */
    private fun alert() = ShadowDialog.getLatestDialog() as? AlertDialog

    @Test
    fun goodCredentialsLogInAndReturnToTheCaller() {
        val activity = login("ana@example.com", "secret1")
        assertTrue(activity.isFinishing)
        assertEquals(1001, shadowOf(activity).resultCode)
        val koin = GlobalContext.get()
        assertEquals(BackendStandIn.data.users.first { it.id == 1 }.accessToken, koin.get<AuthTokenStore>().getAuthToken())
        assertEquals("Ana", koin.get<UserSession>().getUserData().firstName)
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStays() {
        val activity = login("ana@example.com", "wrong")
        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(com.velrevo.R.string.login_with_email_error_user_invalid),
            alert()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aBadEmailIsToldWithoutCallingTheServer() {
        val activity = login("ana.example.com", "secret1")
        assertFalse(activity.isFinishing)
        assertEquals(0, server.requestCount)
    }
}
