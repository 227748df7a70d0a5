/*
 * Shows the PSE payment page from the "psePaymentUrl" extra in a WebView with caching off, so
 * every load comes from the network. Page navigation goes to PsePaymentWebViewClient and the
 * toolbar button goes to PsePaymentCloseListener.
 */
package com.velrevo.presentation.views.activities

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.velrevo.R
import app.ui.listeners2.PsePaymentCloseListener
import app.ui.listeners2.PsePaymentWebViewClient

class PortalPaymentPseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portal_payment_pse)

        val wvPse = findViewById<WebView>(R.id.wvPse)!!
        val webSettings = wvPse.settings
        webSettings.setAppCacheEnabled(false)
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // Pinch zoom works without on-screen zoom buttons, and the wide viewport with overview
        // mode fits the page to the screen width.
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        wvPse.webViewClient = PsePaymentWebViewClient(this)
        wvPse.loadUrl(intent?.extras?.getString("psePaymentUrl").orEmpty())

        val toolbar = findViewById<Toolbar>(R.id.tbPortalPaymentPse)!!
        toolbar.setNavigationOnClickListener(
            PsePaymentCloseListener(this)
        )
    }

    /**
     * Back steps through the web history first, and result 202 is set only when no earlier page is
     * left.
     */
    override fun onBackPressed() {
        val wvPse = findViewById<WebView>(R.id.wvPse)!!
        if (wvPse.canGoBack()) {
            wvPse.goBack()
        } else {
            setResult(202)
            finish()
        }
    }
}
