/*
 * Tests LoginWithEmailActivity under Robolectric against a BackendStandIn server. setUp loads the
 * account modules with the server's /api/ URL; each test then types into the fields, clicks a
 * button and polls with short sleeps and main-looper idling until the screen finishes, shows an
 * alert or a 30-second deadline passes. The cases cover good and wrong credentials, an email
 * rejected without a request, the forgot-password hand-off, phone validation on the first login,
 * and the privacy-policies step. Success is checked by result code 1001 and by the token, user and
 * server data that follow.
 */
package com.velrevo.presentation.views.activities.login

import android.content.Intent
import android.os.Looper
import com.velrevo.presentation.views.activities.ValidatePhoneActivity
import app.contracts.AuthTokenStore
import app.data.contracts.UserSession
import app.di2.loadAccountModules
import com.velrevo.app.AppController
import kotlinx.android.synthetic.main.activity_login_with_email.btnForgotPassword
import kotlinx.android.synthetic.main.activity_login_with_email.btnLogin
import kotlinx.android.synthetic.main.activity_login_with_email.emailEditText
import kotlinx.android.synthetic.main.activity_login_with_email.passwordEditText
import io.reactivex.android.plugins.RxAndroidPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import stubs.backend.BackendStandIn

/** J4: the email login screen, started as the app starts it, logs in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class LoginWithEmailActivityTest {

    /**
     * Started for each test instance; tearDown stops it.
     */
    private val server = BackendStandIn.start(0)

    @Before
    fun setUp() = loadAccountModules(server.url("/api/").toString())

    @After
    fun tearDown() {
        BackendStandIn.stop()
        RxAndroidPlugins.reset()
    }

    private fun login(email: String, password: String): LoginWithEmailActivity {
        val activity = Robolectric.buildActivity(LoginWithEmailActivity::class.java).setup().get()
        activity.emailEditText.setText(email)
        activity.passwordEditText.setText(password)
        activity.btnLogin.performClick()
        val end = System.currentTimeMillis() + 30_000
        // Stops at the first of three outcomes: the screen finishing on success, an alert on
        // error, or the deadline.
        while (!activity.isFinishing && alert() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    /** The alert the screen shows (DialogUtils builds an androidx AlertDialog). */
    private fun alert() = ShadowDialog.getShownDialogs().lastOrNull { it is AlertDialog } as? AlertDialog

    @Test
    fun goodCredentialsLogInAndReturnToTheCaller() {
        val activity = login("ana@example.com", "secret1")
        assertTrue(activity.isFinishing)
        // 1001 is the result code the screen hands back to its caller on a good login.
        assertEquals(1001, shadowOf(activity).resultCode)
        val koin = GlobalContext.get()
        // The stored token must equal the one the server holds for user 1.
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
        // A request count of zero shows the bad email was caught on the device.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun forgotPasswordOpensTheRecoveryWithTheTypedEmail() {
        val activity = Robolectric.buildActivity(LoginWithEmailActivity::class.java).setup().get()
        activity.emailEditText.setText("ana@example.com")
        activity.btnForgotPassword.performClick()
        // Takes the intent the button started; the typed email travels under "EMAIL".
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(com.velrevo.presentation.views.activities.myAccount.RecoveryPasswordActivity::class.java.name, next.component!!.className)
        assertEquals("ana@example.com", next.getStringExtra("EMAIL"))
    }

    @Test
    fun aNeverValidatedPhoneIsValidatedAndSentBeforeReturning() {
        // Clearing user 2's validation date on the server lets the test check that the login then
        // starts ValidatePhoneActivity.
        BackendStandIn.data.users.first { it.id == 2 }.phoneValidatedDate = null
        val activity = Robolectric.buildActivity(LoginWithEmailActivity::class.java).setup().get()
        activity.emailEditText.setText("luis@example.com")
        activity.passwordEditText.setText("secret2")
        activity.btnLogin.performClick()
        // peek leaves the intent in place so the next line can take it.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val validation = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ValidatePhoneActivity::class.java.name, validation.intent.component!!.className)
        // Plays the validation screen's answer: result 1001 with the new phone, prefix, type and
        // an empty token, after which the server's user 2 must hold that phone and a validation
        // date.
        shadowOf(activity).receiveResult(validation.intent, 1001, Intent().putExtra("phone", "5598765432")
            .putExtra("phonePrefix", "52").putExtra("typeLogin", "infobip").putExtra("phoneToken", ""))
        waitFor { activity.isFinishing }
        assertEquals(1001, shadowOf(activity).resultCode)
        val luis = BackendStandIn.data.users.first { it.id == 2 }
        assertEquals("5598765432", luis.phone)
        assertTrue(luis.phoneValidatedDate != null)
    }

    @Test
    fun acceptedPrivacyPoliciesLetTheLoginGoOn() {
        val activity = Robolectric.buildActivity(LoginWithEmailActivity::class.java).setup().get()
        // Setting the state to Reset directly, with no request, makes the screen start
        // PrivacyPoliciesActivity for a result, as the next assertion expects.
        activity.loginViewModel.stateLoginEmail.value = app.state.ReturnState.Reset
        val policies = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PrivacyPoliciesActivity::class.java.name, policies.intent.component!!.className)
        // Answering with 104 lets the login go on and finish with 1001.
        shadowOf(activity).receiveResult(policies.intent, 104, Intent())
        waitFor { activity.isFinishing }
        assertEquals(1001, shadowOf(activity).resultCode)
    }

    /**
     * Same polling as login: up to 30 seconds of 20 ms sleeps, idling the main looper each time so
     * posted results run.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
