/*
 * Runs SplashActivity under Robolectric against BackendStandIn through four cases: offline with
 * retry, an optional update, a forced update, and a policy that must be accepted before the start
 * goes on. setUp starts the backend and swaps Rx's io and main-thread schedulers for trampoline,
 * so the work runs on the calling thread. After launch and after every click the main looper is
 * idled, so posted work finishes before the assertions. started drains the shadow's queue of
 * screens the splash launched, and setCountryVersions edits the backend's first country before
 * launch.
 */
package com.velrevo.presentation.views.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velrevo.R
import com.velrevo.presentation.views.activities.login.PrivacyPoliciesActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn

/** The splash's branches against the backend stand-in, for a user with no city chosen yet. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * The Robolectric application, used for system services, strings and shared preferences.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        // trampoline runs each Rx task on the calling thread, so a request and its result are done
        // by the time the call that started it returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The init handler covers the main scheduler as RxAndroid first creates it, and the next
        // handler covers every later lookup.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
        // Resetting keeps the trampoline handlers from carrying into other test classes in the
        // same process.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * idle runs what the activity posted to the main looper during setup, such as dialogs and
     * navigation.
     */
    private fun launch(): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /** The screens the activity started, the latest first. */
    private fun started(activity: Activity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    private fun setCountryVersions(minVersion: String, latestVersion: String) {
        // Country 0 is replaced by a copy with the new versions; its other fields stay as they
        // were.
        val countries = BackendStandIn.data.countries
        countries[0] = countries[0].copy(minVersion = minVersion, latestVersion = latestVersion)
    }

    @Test
    fun offlineShowsTheRetryPanelAndRetryGoesOnOnceOnline() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Saved so the retry step can put the same network back.
        @Suppress("DEPRECATION") val network = connectivity.activeNetworkInfo
        // With no active network the splash shows its offline panel and starts nothing.
        @Suppress("DEPRECATION") shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = launch()
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.noInternetConnectionContainer)!!.visibility)
        assertEquals(app.getString(R.string.error_no_internet_connection), splash.findViewById<TextView>(R.id.txvCampaignDescription)!!.text.toString())
        // started drains the queue here, so the single intent checked later is the one the retry
        // caused.
        assertTrue(started(splash).isEmpty())

        @Suppress("DEPRECATION") shadowOf(connectivity).setActiveNetworkInfo(network)
        // The retry runs with the network restored; it hides the panel and starts
        // CountriesActivity, since the user has no city yet.
        splash.findViewById<View>(R.id.btnRetry)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, splash.findViewById<View>(R.id.noInternetConnectionContainer)!!.visibility)
        assertEquals(CountriesActivity::class.java.name, started(splash).single().component!!.className)
    }

    @Test
    fun anOptionalUpdateCanBeSkipped() {
        // With minimum 3.0.0 and latest 3.3.0 the test expects the optional update text and no
        // screen started until the dialog is answered.
        setCountryVersions("3.0.0", "3.3.0")
        val splash = launch()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.splash_description_update_app_optional), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(started(splash).isEmpty())

        // The negative button skips the update, and the splash goes on to CountriesActivity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CountriesActivity::class.java.name, started(splash).single().component!!.className)
    }

    @Test
    fun aForcedUpdateOnlyOpensTheStorePage() {
        // With the minimum raised to the latest, the update is mandatory and no negative button
        // shows.
        setCountryVersions("3.3.0", "3.3.0")
        val splash = launch()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.splash_description_update_app_mandatory), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)

        // The positive button starts a view intent whose data ends with the app's package name,
        // and the splash finishes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = started(splash).single()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.endsWith(app.packageName))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun anOutdatedPolicyIsAcceptedFirstAndTheStartIsCheckedAgainOnReturn() {
        // The backend's first user has accepted only policy version 1.
        BackendStandIn.data.users[0].acceptedPolicyVersion = 1
        // An authorization value in userPreferences sends the splash down the signed-in path,
        // where the policy version is checked.
        app.getSharedPreferences("userPreferences", 0).edit().putString("authorization", "access-1").commit()
        val splash = launch()
        // The policy screen is started for a result with request code 104, and no dialog is shown
        // beside it.
        val policy = shadowOf(splash).nextStartedActivityForResult
        assertEquals(PrivacyPoliciesActivity::class.java.name, policy.intent.component!!.className)
        assertEquals(104, policy.requestCode)
        assertNull(ShadowDialog.getLatestDialog())

        // Raised before the result comes back, so the check the splash runs again on return finds
        // the policy accepted.
        BackendStandIn.data.users[0].acceptedPolicyVersion = 2
        shadowOf(splash).receiveResult(policy.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The first intent in started's list, the latest started, is CountriesActivity.
        assertEquals(CountriesActivity::class.java.name, started(splash).first().component!!.className)
    }
}
