/*
 * Opens WebViewActivity with a url and a title, as a deep link would, and checks the toolbar
 * title, the url the WebView loaded and what a back press does. Back only finishes while the
 * marketplace and home store modes are Default, and it restarts the splash in a fresh task when
 * both are Enabled.
 */
package com.velrevo.ui

import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import appstate.AppMode
import com.velrevo.R
import com.velrevo.app.AppController
import com.velrevo.presentation.views.activities.SplashActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The page a deep link opens: its url and title shown, and the way out by the toolbar's back. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /**
     * Runs both before and after each test: the two modes are static on AppController, so a test
     * that enables them would otherwise carry that into the next test.
     */
    @Before
    @After
    fun resetStates() {
        AppController.marketplaceState = AppMode.Default
        AppController.homeStoreState = AppMode.Default
    }

    private fun open() = Robolectric.buildActivity(
        WebViewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("url", "https://www.velrevo.com/promociones").putExtra("title", "Promociones")
    ).setup().get()

    @Test
    fun thePageLoadsUnderItsTitleAndBackClosesItWhileNoScreenRuns() {
        val activity = open()
        val toolbar = activity.findViewById<Toolbar>(R.id.tbWebView)!!
        assertEquals("Promociones", toolbar.title.toString())
        assertEquals("https://www.velrevo.com/promociones", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // The back press started no other screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun backRestartsTheSplashWhenTheMarketplaceAndAStoreRun() {
        AppController.marketplaceState = AppMode.Enabled
        AppController.homeStoreState = AppMode.Enabled
        val activity = open()
        activity.onBackPressed()
        val splash = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        // The flags must equal exactly NEW_TASK | CLEAR_TASK, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.flags)
    }
}
