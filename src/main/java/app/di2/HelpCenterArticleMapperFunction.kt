/*
 * Adapts ArticleMapper so that a plain function call, delegating to mapToDomainArticle, turns a
 * Zendesk support Article into an ArticleHelpCenter.
 */
package app.di2

import app.help.mapping.ArticleMapper
import com.velrevo.domain.models.helpcenter.zendesk.ArticleHelpCenter
import zendesk.support.Article

internal class HelpCenterArticleMapperFunction(val receiver: ArticleMapper) :
    (Article) -> ArticleHelpCenter {
    override fun invoke(p1: Article): ArticleHelpCenter {
        return receiver.mapToDomainArticle(p1)
    }
}
