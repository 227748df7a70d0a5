package app.helpcenter

import com.velrevo.domain.models.helpcenter.zendesk.ArticleHelpCenter
import com.velrevo.domain.models.helpcenter.zendesk.CategoryHelpCenter
import com.velrevo.domain.models.helpcenter.zendesk.SectionHelpCenter
import io.reactivex.Single

interface ZendeskHelpCenterRepository {
    /**
     * Every layer is nullable: the Single, its list and each element, so callers must check all
     * three.
     */
    val categories: Single<List<CategoryHelpCenter?>?>?
    fun getCategory(id: Long): Single<CategoryHelpCenter?>?
    fun getSections(categoryId: Long): Single<List<SectionHelpCenter?>?>?
    fun getArticles(sectionId: Long): Single<List<ArticleHelpCenter?>?>?
    fun getArticle(articleId: Long): Single<ArticleHelpCenter?>?
    fun getSubmitArticleFeedback(articleId: String?, feedback: String?)

    fun clearHistory()

    fun clearCache()
}
