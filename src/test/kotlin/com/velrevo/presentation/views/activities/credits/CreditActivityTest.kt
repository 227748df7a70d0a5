/*
 * Drives CreditActivity under Robolectric against a BackendStandIn server and checks that the
 * available credit, the referral code and the movement list appear, and that the share dialog
 * starts the app the user picks. Each test calls signIn before start, because the account modules,
 * token, country and user must already exist when the screen is created. The server answers on
 * other threads, so the tests poll the views with short sleeps and main-looper idling until a
 * 30-second deadline. Every activity built by start is recorded so tearDown can end it before the
 * server stops and the Rx Android plugins are reset.
 */
package com.velrevo.presentation.views.activities.credits

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.widget.ListView
import com.velrevo.R
import app.contracts.AuthTokenStore
import app.data.contracts.UserSession
import app.di2.loadAccountModules
import app.json.AmountFormatter
import app.prefs2.UserPrefs
import com.velrevo.app.AppController
import com.velrevo.domain.models.user.User
import kotlinx.android.synthetic.main.activity_credit.txvCreditAvailable
import kotlinx.android.synthetic.main.activity_credit.txvRefCode
import io.reactivex.android.plugins.RxAndroidPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** J19: the credits screen shows the user's unexpired credits and movements from the backend stand-in and the referral code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class CreditActivityTest {

    /**
     * Started as the test instance is built; JUnit makes a new instance for each test method, so
     * each test gets its own running server, which tearDown stops.
     */
    private val server = BackendStandIn.start(0)

    /**
     * Holds every controller start builds, so tearDown can take each activity through the rest of
     * its lifecycle.
     */
    private val controllers = mutableListOf<ActivityController<CreditActivity>>()

    /**
     * setup() runs the activity through create, start and resume before get() returns it, so its
     * first requests are already under way.
     */
    private fun start() = Robolectric.buildActivity(CreditActivity::class.java).setup().also { controllers += it }.get()

    @After
    fun tearDown() {
        // The lifecycle order after resume is pause, stop, destroy; ending the activities here
        // keeps them from outliving the server stopped on the next line.
        controllers.forEach { it.pause().stop().destroy() }
        BackendStandIn.stop()
        // Clears any scheduler handlers set during the test so they cannot carry into the next
        // one.
        RxAndroidPlugins.reset()
    }

    private fun signIn() {
        // The base URL comes from the server, so every request the screen makes reaches it.
        loadAccountModules(server.url("/api/").toString())
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().setAuthToken("access-1")
        koin.get<UserPrefs>().preferences.edit().putInt("country_id", 1).commit()
        // The saved user's referral code "ANA123" is the value the tests later expect in
        // txvRefCode and in the shared text.
        koin.get<UserSession>().saveUser(
            User(1, "Ana", "Gómez", "ana@example.com", null, "3001234567", "ANA123", false, true, null, 2, null,
                isSendAdvertising = true, totalOrdersDelivered = 1), true
        )
    }

    @Test
    fun balanceMovementsAndReferralCodeAreShown() {
        signIn()
        val activity = start()
        // One deadline serves both waits in this test; if it passes, the loop ends and the
        // assertion fails on the empty text.
        val end = System.currentTimeMillis() + 30_000
        while (activity.txvCreditAvailable.text.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Runs the main-thread tasks posted by the background requests, which is what fills
            // the views.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // 10000 + 5000 unexpired; the expired 8000 does not count.
        assertEquals(AmountFormatter.format(15000.0), activity.txvCreditAvailable.text.toString())
        assertEquals("ANA123", activity.txvRefCode.text.toString())
        // The three movements, the expired one too, are listed below.
        while (activity.binding.recyclerHistory.adapter == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(3, activity.binding.recyclerHistory.adapter!!.itemCount)
    }

    /** Installs a share app for plain text under [label]. */
    private fun installShareApp(activity: CreditActivity, pkg: String, label: CharSequence) {
        // The label goes into nonLocalizedLabel, so it reaches the dialog exactly as given,
        // including a styled CharSequence.
        val app = ResolveInfo().apply {
            nonLocalizedLabel = label
            activityInfo = ActivityInfo().apply {
                name = "$pkg.Send"; packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg }
            }
        }
        // Installing the package lets the package manager know the app as well as its activity.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg; applicationInfo = app.activityInfo.applicationInfo
        })
        // Registers the activity as a match for a plain-text ACTION_SEND intent.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), app)
    }

    /** Opens the share dialog once the referral code is in and taps its first row. */
    private fun shareWithFirstRow(activity: CreditActivity): Intent {
        val end = System.currentTimeMillis() + 30_000
        // Waits for the referral code so the shared text can contain it.
        while (activity.txvRefCode.text.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        activity.binding.btnShareCode.performClick()
        // dialogShare is the dialog the button just opened; the list must exist in it or the !!
        // fails the test.
        val list = activity.dialogShare.findViewById<ListView>(R.id.list_view_share)!!
        // Clicks row 0, passing the list itself as the row view and 0 as the id.
        list.performItemClick(list, 0, 0)
        // nextStartedActivity returns the most recent started intent, here the one the row sent.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun referralCodeIsSharedWithThePickedApp() {
        signIn()
        val activity = start()
        // Installed after the screen starts but before the share button is pressed.
        installShareApp(activity, "org.example.messages", "Mensajes")
        val sent = shareWithFirstRow(activity)
        assertEquals("org.example.messages.Send", sent.component!!.className)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ANA123"))
    }

    @Test
    fun anAppLeftOutOfTheDialogDoesNotTakeTheRowOfTheNextOne() {
        signIn()
        val activity = start()
        // A styled label is not a plain String: the dialog leaves that app out.
        installShareApp(activity, "org.example.notes", android.text.SpannableString("Notas"))
        installShareApp(activity, "org.example.messages", "Mensajes")
        // With the notes app dropped, row 0 must start the messages app; if the row were counted
        // by the unfiltered index it would name the notes app instead.
        assertEquals("org.example.messages.Send", shareWithFirstRow(activity).component!!.className)
    }
}
