/*
 * Drives the leave-a-comment screen against BackendStandIn. It builds the screen through its own
 * createIntent, taps the comment button, then polls until the screen either finishes or shows an
 * alert. A country the server knows produces a marketplace intent that carries a nested email
 * intent. An unknown country produces the request-error alert, and the screen stays open.
 * Main-thread results are posted to the main looper, so they only arrive when the test idles it.
 */
package com.velrevo.presentation.views.activities.addresses

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velrevo.R
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.EmailData
import com.velrevo.presentation.models.StoreIdentificationData
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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

/**
 * J2: no store covers the address: the comment goes by email to the contact address of the
 * address's country, which the marketplace then sends.
 */
@RunWith(RobolectricTestRunner::class)
class NotCoverageLeaveCommentActivityTest {

    private val store = StoreIdentificationData("101", "Velrevo Súper", false, "Velrevo", StoreStatus.UNAVAILABLE)

    @Before
    fun setUp() {
        BackendStandIn.start()
        // Unlike trampoline, this posts main-thread work to the looper that the polling loop
        // idles. The server calls still run off that thread, so the test has to wait for them.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
        RxAndroidPlugins.reset()
    }

    private fun leaveComment(countryId: Int): NotCoverageLeaveCommentActivity {
        val activity = Robolectric.buildActivity(
            NotCoverageLeaveCommentActivity::class.java,
            NotCoverageLeaveCommentActivity.createIntent(
                RuntimeEnvironment.getApplication(), store, EmailData(countryId, "Calle 80 # 10-20", "Bogotá"), null, false
            )
        ).setup().get()
        activity.findViewById<android.view.View>(R.id.btnLeaveComment)!!.performClick()
        // The loop stops at the finish or the first alert, or after 60 rounds of 50 ms (about
        // three seconds). On timeout the activity is returned anyway, and the caller's assertions
        // fail.
        repeat(60) {
            // The check runs before each sleep, so a result that is already in stops the loop
            // without any waiting.
            if (activity.isFinishing || alert() != null) return activity
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    /** The alert shown, past the loading dialog. */
    private fun alert() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull()

    @Test
    fun theCommentGoesToTheCountrysContactAddressThroughTheMarketplace() {
        val activity = leaveComment(1)
        val marketplace = shadowOf(activity).nextStartedActivity
        assertEquals(MarketplaceActivity::class.java.name, marketplace.component!!.className)
        // The email intent travels inside an extra of the marketplace intent, so the marketplace
        // is the screen that sends it.
        val email = marketplace.getParcelableExtra<Intent>("EXTRA_EMAIL")!!
        // The recipient is the contact address the server holds for country 1.
        assertArrayEquals(arrayOf("ayuda.co@velrevo.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The written address is carried in the email body.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Calle 80 # 10-20"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCountryWithoutConfigurationShowsTheRequestError() {
        // The server has no configuration for country 9, so the request fails. The screen must
        // stay open with the error alert.
        val activity = leaveComment(9)
        val dialog = alert()!!
        assertEquals(activity.getString(R.string.error_request), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(!activity.isFinishing)
    }
}
