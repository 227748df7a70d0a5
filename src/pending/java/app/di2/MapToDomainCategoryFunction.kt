package app.di2

import app.helpcenter.ArticleMapper
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to ArticleMapper.mapToDomainCategory, turning a Zendesk support Category into
 * the domain CategoryHelpCenter; the signature string must match that method.
 */
class MapToDomainCategoryFunction(gateway: ArticleMapper) : FunctionReferenceImpl(1, gateway, ArticleMapper::class.java, "mapToDomainCategory", "mapToDomainCategory(Lzendesk/support/Category;)Lcom/velrevo/domain/models/helpcenter/zendesk/CategoryHelpCenter;", 0), Function1<zendesk.support.Category, com.velrevo.domain.models.helpcenter.zendesk.CategoryHelpCenter> {
    override fun invoke(cat: zendesk.support.Category): com.velrevo.domain.models.helpcenter.zendesk.CategoryHelpCenter {
        return (this.receiver as ArticleMapper).mapToDomainCategory(cat)
    }

}
