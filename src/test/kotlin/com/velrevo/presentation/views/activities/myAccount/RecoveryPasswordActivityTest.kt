/*
 * Opens the password recovery screen with an email passed in the intent, taps send, and polls the
 * view model's LiveData until it is neither null nor Loading. The message of the latest dialog is
 * then returned, so one test can compare the reply for an address the server knows with the reply
 * for one it does not. Both sends run in the same test against the same Koin modules, and each
 * builds a fresh activity.
 */
package com.velrevo.presentation.views.activities.myAccount

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.di2.loadAccountModules
import com.velrevo.app.AppController
import com.velrevo.data.models.myaccount.RecoveryPasswordState
import io.reactivex.android.plugins.RxAndroidPlugins
import kotlinx.android.synthetic.main.activity_recovery_password.btnRecoveryPassword
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn

/** J4: password recovery sends the mail for a known email; an unknown one shows the server's message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class RecoveryPasswordActivityTest {

    private val server = BackendStandIn.start(0)

    @After
    fun tearDown() {
        BackendStandIn.stop()
        RxAndroidPlugins.reset()
    }

    /** Sends the recovery for the prefilled email and returns the message of the dialog shown. */
    private fun send(email: String): String {
        // The EMAIL extra fills in the address that the send button uses.
        val intent = Intent().putExtra("EMAIL", email)
        val activity = Robolectric.buildActivity(RecoveryPasswordActivity::class.java, intent).setup().get()
        activity.btnRecoveryPassword.performClick()
        // The state is read straight from the view model's LiveData, so the loop stops on
        // whichever final state arrives, success or error.
        val state = activity.recoveryPasswordViewModel.value.recoveryPasswordLiveData
        val end = System.currentTimeMillis() + 30_000
        // Stops after 30 s at most; if the state is still unset or loading by then, the dialog
        // lookup below fails.
        while ((state.value == null || state.value == RecoveryPasswordState.Loading) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // getLatestDialog gives the most recently shown dialog, so the second call reads the
        // second send's dialog and not the first.
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun knownEmailGetsTheMailUnknownGetsTheServerMessage() {
        loadAccountModules(server.url("/api/").toString())
        assertEquals("Te enviamos un correo a ana@example.com", send("ana@example.com"))
        assertEquals("No encontramos una cuenta con ese correo", send("nadie@example.com"))
    }
}
