/*
 * Handles back presses on the article screen: the web view goes back through its own history
 * first, and only on the first page does the article session end.
 */
package helpcenter

import androidx.activity.OnBackPressedCallback
import com.velrevo.presentation.views.fragments.helpcenter.zendesk.HelpCenterArticleFragment

class ArticleBackHandler(private val fragment: HelpCenterArticleFragment): (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        fragment.binding!!.webView.apply {
            if (canGoBack()) goBack() else {
                // The callback is removed first so that the onBackPressed call below does not come
                // back into this handler.
                callback.remove()
                fragment.viewModel.endSession()
                fragment.requireActivity().onBackPressed()
            }
        }
    }
}
