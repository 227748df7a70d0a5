/*
 * A web view client that hides the article fragment's loading indicator after the default finish
 * handling has run for each page.
 */
package helpcenter

import android.webkit.WebView
import android.webkit.WebViewClient
import com.velrevo.presentation.views.fragments.helpcenter.zendesk.HelpCenterArticleFragment
import loading.LoadingHelper

class ArticleWebViewClient(private val fragment: HelpCenterArticleFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        LoadingHelper.hideLoading(fragment)
    }
}
