package app.di2

import app.help.mapping.ArticleMapper
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to ArticleMapper.mapToDomainCategory, turning a Zendesk support Category into
 * the domain CategoryHelpCenter.
 */
class MapToDomainCategoryFunction(private val receiver: ArticleMapper) : (zendesk.support.Category) -> com.velrevo.domain.models.helpcenter.zendesk.CategoryHelpCenter {
    override fun invoke(cat: zendesk.support.Category): com.velrevo.domain.models.helpcenter.zendesk.CategoryHelpCenter {
        return (this.receiver as ArticleMapper).mapToDomainCategory(cat)
    }

}
