/*
 * Contract for browsing Zendesk help-center content, from categories through sections down to
 * articles, with each lookup returning a Single. Identifying a user, ending the session and
 * initializing are plain synchronous calls, and the interface itself enforces no order among them.
 */
package app.helpcenter

import com.velrevo.domain.models.helpcenter.zendesk.ArticleHelpCenter
import com.velrevo.domain.models.helpcenter.zendesk.CategoryHelpCenter
import com.velrevo.domain.models.helpcenter.zendesk.SectionHelpCenter
import io.reactivex.Single

interface ZendeskHelpCenterRepository {
    fun getCategories(): Single<List<CategoryHelpCenter>>
    fun getCategory(categoryId: Long): Single<CategoryHelpCenter>
    fun getSections(categoryId: Long): Single<List<SectionHelpCenter>>
    fun getArticles(sectionId: Long): Single<List<ArticleHelpCenter>>
    fun getArticle(articleId: Long): Single<ArticleHelpCenter>
    fun identifyUser(userName: String, userMail: String)

    fun endSession()

    fun initialize()
}
