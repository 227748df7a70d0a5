/*
 * Applies article states to the article fragment: an empty state shows the loading indicator,
 * success fills the title and web view, and error hides the indicator.
 */
package helpcenter

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.fragments.helpcenter.zendesk.HelpCenterArticleFragment
import helpcenter2.ArticleState
import loading.LoadingHelper

class ArticleStateObserver(private val fragment: HelpCenterArticleFragment) : Observer<ArticleState> {
    override fun onChanged(it: ArticleState) {
        when (it) {
            is ArticleState.ArticleEmpty -> {
                LoadingHelper.showLoading(fragment)
            }
            is ArticleState.ArticleSuccess -> {
                fragment.binding!!.apply {
                    titleText.text = it.article.title
                    webView.loadData(
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\"><style> img, iframe, video, audio { max-width: 100% !important; } </style>" + it.article.body.replace(
                            "iframe src=\"",
                            "iframe src=\"https://"
                        ),
                        "text/html; charset=utf-8",
                        "UTF-8"
                    )
                }
            }
            is ArticleState.ArticleError -> {
                LoadingHelper.hideLoading(fragment)
            }
            else -> { }
        }
    }

}
