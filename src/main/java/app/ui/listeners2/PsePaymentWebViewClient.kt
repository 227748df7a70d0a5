/*
 * WebViewClient for PortalPaymentPseActivity that shows the progressBarPse spinner while a page
 * loads. It closes the screen with result 202 once navigation reaches the host of the app's own
 * base_url.
 */
package app.ui.listeners2

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.widget.ContentLoadingProgressBar
import com.velrevo.R
import com.velrevo.presentation.views.activities.PortalPaymentPseActivity
import views.ViewVisibility

class PsePaymentWebViewClient(
    private val activity: PortalPaymentPseActivity
) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        ViewVisibility.show(activity.findViewById<ContentLoadingProgressBar>(R.id.progressBarPse) as ContentLoadingProgressBar)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        ViewVisibility.hide(activity.findViewById<ContentLoadingProgressBar>(R.id.progressBarPse) as ContentLoadingProgressBar)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Only hosts are compared, so a redirect to any path or query on the base_url host ends
        // the flow. Returning true stops the WebView from loading it, while false lets every other
        // host load normally.
        return if (Uri.parse(url).host == Uri.parse(activity.getString(R.string.base_url)).host) {
            activity.setResult(202)
            activity.finish()
            true
        } else {
            false
        }
    }
}
