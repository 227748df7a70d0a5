/*
 * Opens PortalPaymentPseActivity with a payment URL and drives its WebViewClient by hand to show
 * which navigations the activity leaves to the web view and which end the portal with result 202.
 */
package com.velrevo.presentation.views.activities

import android.content.Intent
import android.webkit.WebView
import com.velrevo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J14: the PSE bank portal opens in the web view and ends when the bank sends the user back. */
@RunWith(RobolectricTestRunner::class)
class PortalPaymentPseActivityTest {

    @Test
    fun portalLoadsThePaymentUrlAndReturningToTheAppsHostEndsWith202() {
        val url = "https://127.0.0.1:8765/pse/portal/5001"
        val intent = Intent(RuntimeEnvironment.getApplication(), PortalPaymentPseActivity::class.java)
            .putExtra("psePaymentUrl", url)
        val activity = Robolectric.buildActivity(PortalPaymentPseActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.wvPse)!!
        // The URL from the "psePaymentUrl" extra is loaded unchanged.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // The client is taken from the shadow and called directly, standing in for the web view
        // navigating.
        val client = shadowOf(webView).webViewClient
        // the bank's own pages stay in the web view
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://banco.example/pagar"))
        assertFalse(activity.isFinishing)
        // the bank's return to the app's backend host closes the portal
        assertTrue(client.shouldOverrideUrlLoading(webView, activity.getString(R.string.base_url) + "checkout/receive"))
        assertEquals(202, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
