/*
 * Checks the credits screen against the backend returned by BackendStandIn.start(0). signIn loads
 * the account Koin modules pointed at that server's /api/ path, then stores a token, a country and
 * a user; start builds the activity and records its controller. One test waits for the balance,
 * the referral code and the history list. The other registers a messaging app with Robolectric's
 * package manager and checks that sharing through the screen's dialog sends the code to that app.
 * tearDown destroys the activities, stops the backend and resets RxAndroidPlugins.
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
     * Started when the test object is built, before signIn, which needs this server's URL.
     */
    private val server = BackendStandIn.start(0)

    private val controllers = mutableListOf<ActivityController<CreditActivity>>()

    /**
     * Each activity goes through setup, and its controller is kept for tearDown.
     */
    private fun start() = Robolectric.buildActivity(CreditActivity::class.java).setup().also { controllers += it }.get()

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        BackendStandIn.stop()
        // Clears any RxAndroid scheduler hooks so they do not carry into the next test.
        RxAndroidPlugins.reset()
    }

    private fun signIn() {
        // The modules are loaded against this server's URL, so the screen's calls reach it.
        loadAccountModules(server.url("/api/").toString())
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().setAuthToken("access-1")
        // country_id is written to UserPrefs' preferences and committed synchronously before the
        // screen opens.
        koin.get<UserPrefs>().preferences.edit().putInt("country_id", 1).commit()
        // User 1 with referral code ANA123, which the screen must show and share.
        koin.get<UserSession>().saveUser(
            User(1, "Ana", "Gómez", "ana@example.com", null, "3001234567", "ANA123", false, true, null, 2, null,
                isSendAdvertising = true, totalOrdersDelivered = 1), true
        )
    }

    @Test
    fun balanceMovementsAndReferralCodeAreShown() {
        signIn()
        val activity = start()
        // Both waits share one 30-second deadline, polling every 20 ms and idling the main looper
        // each round.
        val end = System.currentTimeMillis() + 30_000
        while (activity.txvCreditAvailable.text.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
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

    @Test
    fun referralCodeIsSharedWithThePickedApp() {
        signIn()
        val activity = start()
        // A send target with its own package and activity name, registered only in Robolectric's
        // package manager.
        val app = ResolveInfo().apply {
            nonLocalizedLabel = "Mensajes"
            activityInfo = ActivityInfo().apply {
                name = "org.example.messages.Send"; packageName = "org.example.messages"
                applicationInfo = ApplicationInfo().apply { packageName = "org.example.messages" }
            }
        }
        // The package is installed, and its resolve info is registered for text/plain ACTION_SEND,
        // so a query for send targets returns this one app.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.messages"; applicationInfo = app.activityInfo.applicationInfo
        })
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), app)
        val end = System.currentTimeMillis() + 30_000
        // Sharing waits for the referral code, so the shared text can contain it.
        while (activity.txvRefCode.text.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        activity.binding.btnShareCode.performClick()
        val list = activity.dialogShare.findViewById<ListView>(R.id.list_view_share)!!
        // Position 0 is the only app that was registered.
        list.performItemClick(list, 0, 0)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals("org.example.messages.Send", sent.component!!.className)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ANA123"))
    }
}
