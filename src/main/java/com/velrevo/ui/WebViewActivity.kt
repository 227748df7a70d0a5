/*
 * Shows a web page whose URL and title arrive as the "url" and "title" intent extras, which the
 * companion's open writes. onCreate sets the toolbar title, hides the progress bar and configures
 * the WebView for JavaScript, DOM storage, no caching and pinch zoom. Page events go to
 * ProgressWebViewClient and toolbar navigation goes to WebViewBackClickListener. The back key runs
 * leaveToSplash, which checks the AppController states to either finish with a slide animation or
 * restart the splash screen in a fresh task.
 */
package com.velrevo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.velrevo.R
import com.velrevo.app.AppController
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.views.activities.SplashActivity
import appstate.AppMode
import search.ui.ProgressWebViewClient
import search.ui.WebViewBackClickListener

class WebViewActivity : AppCompatActivity() {

    companion object Starter {
        /** The form the about-us options call the starter in. */
        val starter: Starter get() = this

        fun open(from: Context, url: String, title: String) {
            val intent = Intent(from, WebViewActivity::class.java)
            // These keys must match the ones read in onCreate and pageTitle.
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            from.startActivity(intent)
        }
    }

    /**
     * The default back handling is never called, so every back press takes the leaveToSplash
     * route.
     */
    override fun onBackPressed() {
        leaveToSplash()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // With no title extra, pageTitle is "", so the toolbar keeps the title from the layout.
        if (pageTitle.isNotEmpty()) {
            findViewById<Toolbar>(R.id.tbWebView)!!.title = pageTitle
        }

        findViewById<ProgressBar>(R.id.pbOrderStatus)!!.visibility = View.GONE
        val webSettings = findViewById<WebView>(R.id.webView)!!.settings
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setAppCacheEnabled(false)
        // With the app cache off and LOAD_NO_CACHE set, each load fetches the page again.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
        webSettings.displayZoomControls = false
        findViewById<WebView>(R.id.webView)!!.webViewClient = ProgressWebViewClient(this)
        // If the url extra is missing, an empty string is loaded.
        findViewById<WebView>(R.id.webView)!!.loadUrl(intent?.extras?.getString("url") ?: "")
        findViewById<Toolbar>(R.id.tbWebView)!!.setNavigationOnClickListener(WebViewBackClickListener(this))
    }

    fun leaveToSplash() {
        // Only when neither state is the default one does the app restart from the splash screen
        if (AppController.marketplaceState == AppMode.Default || AppController.homeStoreState == AppMode.Default) {
            finish()
            // Passing 0 for the enter animation means only the closing screen animates.
            overridePendingTransition(0, R.anim.slide_in_down)
        } else {
            val deeplink = DeepLink()
            val intent = Intent(this, SplashActivity::class.java)
            // Combined with NEW_TASK, this clears the current back stack, so the splash screen
            // starts a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("deepLink", deeplink)
            startActivity(intent)
        }
    }

    /**
     * This is read from the intent on every access instead of being cached.
     */
    val pageTitle: String
        get() = (intent?.extras?.getString("title") ?: "")

}
