/*
 * Result of loading one help-center article: the loaded article, an error message, or nothing to
 * show.
 */
package helpcenter2

import com.velrevo.domain.models.helpcenter.zendesk.ArticleHelpCenter

sealed class ArticleState {
    data class ArticleSuccess(val article: ArticleHelpCenter) : ArticleState()
    data class ArticleError(val error: String) : ArticleState()
    object ArticleEmpty : ArticleState()
}
