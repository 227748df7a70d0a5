/*
 * Exercises RegisterActivity opened with the phone data that validation produced, in a
 * RegisterRequest under "REGISTER_DATA". The register helper loads the account modules for this
 * test's server, fills the name and email fields, ticks the privacy checkbox and taps continue.
 * Unless told not to wait, it then polls until the screen finishes, an AlertDialog is the latest
 * dialog, or 30 seconds pass. The tests check a new user on the server, a local email error with
 * no request made, and the server's message for an email already in use.
 */
package com.velrevo.presentation.views.activities.login

import android.content.Intent
import android.os.Looper
import app.di2.loadAccountModules
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R
import com.velrevo.app.AppController
import com.velrevo.data.models.register.RegisterRequest
import io.reactivex.android.plugins.RxAndroidPlugins
import kotlinx.android.synthetic.main.activity_register.btnContinue
import kotlinx.android.synthetic.main.activity_register.cbPrivacyPolicy
import kotlinx.android.synthetic.main.activity_register.tieEmail
import kotlinx.android.synthetic.main.activity_register.tieFirstName
import kotlinx.android.synthetic.main.activity_register.tieLastName
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import stubs.backend.BackendStandIn

/** J4: the register form, opened with the phone the PIN validated, creates the user on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class RegisterActivityTest {

    /**
     * Created per test instance, so requestCount starts at 0 in every test.
     */
    private val server = BackendStandIn.start(0)

    @After
    fun tearDown() {
        BackendStandIn.stop()
        RxAndroidPlugins.reset()
    }

    /**
     * wait = false skips polling for cases where no server call is expected.
     */
    private fun register(email: String, wait: Boolean = true): RegisterActivity {
        // Loaded on every call so the modules use this test's server URL.
        loadAccountModules(server.url("/api/").toString())
        val intent = Intent(RuntimeEnvironment.getApplication(), RegisterActivity::class.java)
            .putExtra("REGISTER_DATA", RegisterRequest(phonePrefix = "57", type = "infobip", phone = "3009998888"))
        val activity = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        activity.tieFirstName.setText("Eva")
        activity.tieLastName.setText("Ruiz")
        activity.tieEmail.setText(email)
        // Continue stays disabled until the privacy box is ticked, even with every field filled.
        assertFalse(activity.btnContinue.isEnabled)
        activity.cbPrivacyPolicy.performClick()
        assertTrue(activity.btnContinue.isEnabled)
        activity.btnContinue.performClick()
        val end = System.currentTimeMillis() + 30_000
        // With wait false the condition fails at once and the loop never runs.
        while (wait && !activity.isFinishing && ShadowDialog.getLatestDialog() !is AlertDialog && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One more idle runs whatever the tap posted, so the local email error is in place even
        // when the loop was skipped.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aFilledFormRegistersTheUserAndReturns() {
        val activity = register("eva@example.com")
        assertTrue(activity.isFinishing)
        assertEquals(1001, shadowOf(activity).resultCode)
        // last picks the most recently added user with that email, whose phone must be the one
        // from the intent.
        assertEquals("3009998888", BackendStandIn.data.users.last { it.email == "eva@example.com" }.phone)
    }

    @Test
    fun aBadEmailIsMarkedWithoutCallingTheServer() {
        val activity = register("eva.example.com", wait = false)
        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.error_email_error), activity.findViewById<TextInputLayout>(R.id.tilEmail)!!.error)
        // The bad email is caught before any request reaches the server.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun aUsedEmailShowsTheServerMessageAndStays() {
        // This email already belongs to an existing user on the server, so registration is
        // refused.
        val activity = register("ana@example.com")
        assertFalse(activity.isFinishing)
        // getLatestDialog is the alert the polling stopped on.
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("El correo ya está registrado", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
