/*
 * Drives ValidatePhoneActivity against BackendStandIn's account data. The cases are a PIN sent by
 * SMS or by the message button and typed into six boxes, a number the server refuses, a wrong code
 * with a retry, and a new code asked for by call. sendPin loads the account modules with the
 * server's URL, opens the screen, types the number and taps a send button. It then waits until
 * either the code fragment is visible or a PhoneErrorDialog has been shown. waitFor advances both
 * real time and the main looper's clock, because the server answers on another thread.
 */
package com.velrevo.presentation.views.activities

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.di2.loadAccountModules
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.PhoneErrorDialog
import app.phone.validation.RequestNewCodeFragment
import app.phone.validation.ValidationCodeFragment
import com.velrevo.R
import com.velrevo.app.AppController
import io.reactivex.android.plugins.RxAndroidPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import stubs.backend.account
import java.time.Duration

/** J4: a phone number gets a PIN by SMS; the PIN typed in the code screen validates the phone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class ValidatePhoneActivityTest {

    // The PIN API is reached through the product-services URL setting, which names the default port.
    private val server = BackendStandIn.start()

    @After
    fun tearDown() {
        // Stops the server that was started when the test instance was built; RxAndroid's handlers
        // are reset as well.
        BackendStandIn.stop()
        RxAndroidPlugins.reset()
    }

    /**
     * Polls for up to 30 seconds of wall time, and each turn sleeps 20 ms and moves the main
     * looper 100 ms forward so delayed posts also run. On timeout it returns quietly and leaves
     * the next assertion to fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Opens the screen, sends [phone] by SMS (or WhatsApp) and returns it once the code screen shows (or not). */
    private fun sendPin(phone: String, send: Int = R.id.btnSendSMS): ValidatePhoneActivity {
        // Points the account modules at the server's /api/ path before the screen resolves them.
        loadAccountModules(server.url("/api/").toString())
        val activity = Robolectric.buildActivity(ValidatePhoneActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.tiePhoneNumber)!!.setText(phone)
        activity.findViewById<View>(send)!!.performClick()
        // Either outcome ends the wait, and the caller checks which one happened.
        waitFor { codeScreen(activity) != null || phoneError() }
        return activity
    }

    /** Whether the phone error was shown (other dialogs may have been shown after it). */
    private fun phoneError() = ShadowDialog.getShownDialogs().any { it is PhoneErrorDialog }

    /**
     * Only a visible ValidationCodeFragment counts; null means the code screen is not showing.
     */
    private fun codeScreen(activity: ValidatePhoneActivity): View? =
        activity.supportFragmentManager.fragments.firstOrNull { it is ValidationCodeFragment && it.isVisible }?.view

    /**
     * Fills the six boxes in order with the first six characters of pin, so pin must have at least
     * six, then taps continue.
     */
    private fun typeCode(code: View, pin: String) {
        listOf(R.id.edtFirst, R.id.edtSecond, R.id.edtThird, R.id.edtFourth, R.id.edtFifth, R.id.edtSixth)
            .forEachIndexed { i, id -> code.findViewById<EditText>(id)!!.setText(pin[i].toString()) }
        code.findViewById<View>(R.id.btnContinue)!!.performClick()
    }

    @Test
    fun aPinSentBySmsValidatesThePhone() {
        val activity = sendPin("3001234567")
        // The PIN is the single entry the server recorded for this number.
        typeCode(codeScreen(activity)!!, BackendStandIn.data.account.pins.single().pin)

        waitFor { activity.isFinishing }
        // The result code is 1001 and the phone extra holds the number as typed; the verified list
        // holds it as "573001234567", the typed number with "57" before it.
        assertEquals(1001, shadowOf(activity).resultCode)
        assertEquals("3001234567", shadowOf(activity).resultIntent.getStringExtra("phone"))
        assertTrue("573001234567" in BackendStandIn.data.account.verifiedPhones)
    }

    @Test
    fun aPinSentByWhatsAppValidatesThePhone() {
        val activity = sendPin("3001234567", R.id.btnSendWhatsAppMessage)
        // The single PIN the server recorded shows that the send type was "whatsapp".
        val pin = BackendStandIn.data.account.pins.single()
        assertEquals("whatsapp", pin.type)
        typeCode(codeScreen(activity)!!, pin.pin)

        waitFor { activity.isFinishing }
        assertEquals(1001, shadowOf(activity).resultCode)
        assertEquals("whatsapp", shadowOf(activity).resultIntent.getStringExtra("typeLogin"))
        // The result also carries the login type and a non-empty phone token.
        assertTrue(shadowOf(activity).resultIntent.getStringExtra("phoneToken").orEmpty().isNotEmpty())
    }

    @Test
    fun aNumberTheServerRefusesShowsThePhoneError() {
        // "12345" is a number the server refuses, so the error dialog shows, no code screen
        // appears and no PIN is stored.
        val activity = sendPin("12345")
        assertTrue(phoneError())
        assertEquals(null, codeScreen(activity))
        assertTrue(BackendStandIn.data.account.pins.isEmpty())
    }

    @Test
    fun aWrongCodeOffersARetryThatClearsTheBoxes() {
        val activity = sendPin("3001234567")
        val code = codeScreen(activity)!!
        // Types "000000" unless that is the real PIN, and "111111" if it is; one PIN cannot equal
        // both, so the code typed is always wrong.
        typeCode(code, "000000".takeIf { it != BackendStandIn.data.account.pins.single().pin } ?: "111111")
        waitFor { code.findViewById<View>(R.id.layoutErrorResponse)!!.visibility == View.VISIBLE }
        // The retry empties the boxes (the first one is checked) and the screen stays open.
        code.findViewById<View>(R.id.btnRetry)!!.performClick()
        assertEquals("", code.findViewById<EditText>(R.id.edtFirst)!!.text.toString())
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun aNewCodeIsAskedForByCall() {
        val activity = sendPin("3001234567")
        // Tapping this text opens the options for asking for a new code.
        codeScreen(activity)!!.findViewById<View>(R.id.txvMessageDoYouReceivedTheCode)!!.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is RequestNewCodeFragment && it.view != null } }
        val options = activity.supportFragmentManager.fragments.first { it is RequestNewCodeFragment }
            .requireView().findViewById<RecyclerView>(R.id.rvOptionsRequestNewPin)!!
        // measure and layout give the list a size, so RecyclerView creates its rows and getChildAt
        // returns them.
        options.measure(0, 0)
        options.layout(0, 0, 1000, 2000)
        assertEquals(4, options.adapter!!.itemCount)
        // Row 1, the second of the four options, is the one the test expects to ask by call; the
        // server then records a PIN of type "voice".
        options.getChildAt(1).performClick()
        waitFor { activity.supportFragmentManager.fragments.none { it is RequestNewCodeFragment } }
        assertEquals("voice", BackendStandIn.data.account.pins.single().type)
        // Once the options fragment is gone, the code screen is visible again.
        assertTrue(codeScreen(activity) != null)
    }
}
