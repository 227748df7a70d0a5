/*
 * Shows the activity's progress bar while a WebView page loads. onPageStarted makes the bar
 * visible through showProgress, and onPageFinished hides it again.
 */
package search.ui

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.velrevo.R
import com.velrevo.ui.WebViewActivity

class ProgressWebViewClient(
    private val activity: WebViewActivity
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The !! throws if the activity's layout has no view with this id.
        activity.findViewById<ProgressBar>(R.id.pbOrderStatus)!!.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        showProgress(view, url, favicon)
    }

    private fun showProgress(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.findViewById<ProgressBar>(R.id.pbOrderStatus)!!.visibility = View.VISIBLE
    }
}
