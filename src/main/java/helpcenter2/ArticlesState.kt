/*
 * Result of loading a list of help-center articles: the list, an error message, or nothing to
 * show.
 */
package helpcenter2

import com.velrevo.domain.models.helpcenter.zendesk.ArticleHelpCenter

sealed class ArticlesState {
    data class ArticlesSuccess(val listArticles: List<ArticleHelpCenter>) : ArticlesState()
    data class ArticlesError(val error: String) : ArticlesState()
    object ArticlesEmpty : ArticlesState()
}
