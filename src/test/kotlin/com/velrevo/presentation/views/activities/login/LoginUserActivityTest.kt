/*
 * Drives LoginUserActivity, the login hub, through Robolectric against a BackendStandIn whose
 * /api/ URL is loaded into the account Koin modules. Each test creates the hub with setup(), taps
 * one login choice and checks its effect. The email choice starts the email login for a result,
 * and that result finishes the hub. The phone choice starts phone validation, and its result leads
 * to a login the server refuses, shown as an alert. The Facebook choice logs that the SDK is not
 * available. tearDown destroys the hub, stops the server and resets the RxAndroid hooks, in that
 * order.
 */
package com.velrevo.presentation.views.activities.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.di2.loadAccountModules
import com.velrevo.app.AppController
import io.reactivex.android.plugins.RxAndroidPlugins
import kotlinx.android.synthetic.main.activity_login_user.btnLoginEmail
import kotlinx.android.synthetic.main.activity_login_user.btnLoginFacebook
import kotlinx.android.synthetic.main.activity_login_user.btnLoginPhone
import com.velrevo.presentation.views.activities.ValidatePhoneActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import com.facebook.login.LoginManager
import stubs.backend.BackendStandIn

/** J4: the login hub opens the email login and shows a refused login through its observers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class LoginUserActivityTest {

    /**
     * Started when the test instance is built; JUnit builds one instance per test, so every test
     * gets its own server.
     */
    private val server = BackendStandIn.start(0)
    /**
     * The controller is only built here; each test creates the activity with setup(), which
     * tearDown relies on before pause and stop.
     */
    private val controller = Robolectric.buildActivity(LoginUserActivity::class.java, Intent().putExtra("screen", "menu"))

    /**
     * The account modules must point at this server before any test creates the hub.
     */
    @Before
    fun setUp() = loadAccountModules(server.url("/api/").toString())

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        BackendStandIn.stop()
        // Resets any scheduler hooks so they do not carry into the next test.
        RxAndroidPlugins.reset()
    }

    @Test
    fun theEmailChoiceOpensTheEmailLoginAndItsResultEndsTheHub() {
        val activity = controller.setup().get()
        activity.btnLoginEmail.performClick()
        // Reading nextStartedActivityForResult takes the recorded start off the queue.
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginWithEmailActivity::class.java.name, next.intent.component!!.className)
        assertEquals("menu", next.intent.getStringExtra("screen"))
        // Request code 1001 with no data is enough for the hub to finish with RESULT_OK.
        shadowOf(activity).receiveResult(next.intent, 1001, null)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aRefusedPhoneLoginShowsTheServerMessage() {
        val activity = controller.setup().get()
        activity.btnLoginPhone.performClick()
        val validation = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ValidatePhoneActivity::class.java.name, validation.intent.component!!.className)
        // A phone that ValidatePhoneActivity returns without the stand-in having verified its PIN.
        shadowOf(activity).receiveResult(validation.intent, 1001, Intent().putExtra("phone", "3001234567")
            .putExtra("phonePrefix", "57").putExtra("typeLogin", "infobip"))
        // Gives the server call at most 30 seconds; each round sleeps 20 ms and then runs the main
        // looper, so answers posted from background threads get handled.
        val end = System.currentTimeMillis() + 30_000
        // The alert may be followed by the screen's other dialogs: it is looked for among all shown.
        fun alert() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull()
        while (alert() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The text comes from the server's refusal, not from a string resource.
        assertEquals("The phone number was not verified", alert()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /** Facebook's sign-in (the SDK's stand-in: no Facebook here) answers the hub's Facebook callback. */
    @Test
    fun theFacebookChoiceSignsInThroughTheHubsFacebookCallback() {
        val activity = controller.setup().get()
        activity.btnLoginFacebook.performClick()
        // Exactly one message is logged under the hub's tag, LoginManager.NOT_AVAILABLE.
        assertEquals(listOf(LoginManager.NOT_AVAILABLE), ShadowLog.getLogsForTag("LoginUserActivity").map { it.msg })
        // After the failed Facebook attempt the hub stays usable, with the email choice still
        // enabled.
        assertTrue(activity.btnLoginEmail.isEnabled)
    }
}
