/*
 * Adapts a help center session to RxJava: each fetch wraps an OnSubscribe object in Single.create
 * and converts the SDK's Category, Section or Article results into domain models through the
 * injected mapper functions. The session's cancelled flag is state shared by all calls. Every
 * fetch clears it when the method is called, not when the Single is subscribed, and endSession
 * sets it. identifyUser and initialize set the identity and locale on the same session.
 */
package app.data.helpcenter

import com.velrevo.domain.models.helpcenter.zendesk.ArticleHelpCenter
import com.velrevo.domain.models.helpcenter.zendesk.CategoryHelpCenter
import com.velrevo.domain.models.helpcenter.zendesk.SectionHelpCenter

import app.helpcenter.ZendeskHelpCenterRepository
import app.helpcenter2.ArticleListOnSubscribe
import app.helpcenter2.ArticleOnSubscribe
import app.helpcenter2.CategoryListOnSubscribe
import app.helpcenter2.CategoryOnSubscribe
import app.helpcenter2.HelpCenterSession
import app.helpcenter2.SectionListOnSubscribe
import app.prefs2.UserPrefs

import java.util.Locale

import io.reactivex.Single

import zendesk.support.Article
import zendesk.support.Category
import zendesk.support.Section

class HelpCenterRepositoryImpl(val provider: HelpCenterSession, val configPreferences: UserPrefs,
                               private val mapCategory: (Category) -> CategoryHelpCenter,
                               private val mapSection: (Section) -> SectionHelpCenter,
                               private val mapArticle: (Article) -> ArticleHelpCenter) : ZendeskHelpCenterRepository {

   override fun identifyUser(userName: String, userMail: String) {
        val userIdentity = provider.identityBuilder
                .withNameIdentifier(userName)
                .withEmailIdentifier(userMail)
                .build()
        provider.zendesk.setIdentity(userIdentity)
        // support.init is handed the zendesk instance only after the identity has been set on it,
        // so these two lines keep that order.
        provider.support.init(provider.zendesk)
    }

    /**
     * Sets the help center locale override from the stored language and country.
     */
    override fun initialize() {
        val countryLang = configPreferences.getCountryLanguage()
        val countryCode = configPreferences.getCountryCode()
        // For example, a stored language of "es" and country "MX" produce the locale es_MX.
        provider.support.helpCenterLocaleOverride = Locale(countryLang, countryCode)
    }

    override fun getSections(categoryId: Long): Single<List<SectionHelpCenter>> {
        // Clears the cancelled flag before each new request, so a load made after endSession is
        // not treated as cancelled.
        provider.cancelled = false

        return Single.create(SectionListOnSubscribe(provider, categoryId))
                .map { listSection ->
                    val list = mutableListOf<SectionHelpCenter>()
                    // Maps each SDK section in the order received, so an empty result gives an
                    // empty list rather than an error.
                    for (section in listSection) {
                        list.add(mapSection.invoke(section))
                    }
                    return@map list
                }
    }

    override fun endSession() {
        // Only sets the flag, which stays true until the next get method clears it.
        provider.cancelled = true
    }

    override fun getCategory(categoryId: Long): Single<CategoryHelpCenter> {
        provider.cancelled = false
        // If the OnSubscribe signals an error, map is skipped and the error reaches the subscriber
        // unchanged.
        return Single.create(CategoryOnSubscribe(provider, categoryId))
                .map { category ->
                    return@map mapCategory.invoke(category)
                }
    }

    override fun getArticles(sectionId: Long): Single<List<ArticleHelpCenter>> {
        provider.cancelled = false
        return Single.create(ArticleListOnSubscribe(provider, sectionId))
                .map { listArticle ->
                    val list = mutableListOf<ArticleHelpCenter>()
                    // Uses the same per-item mapping as getSections, with mapArticle applied to
                    // each article.
                    for (article in listArticle) {
                        list.add(mapArticle.invoke(article))
                    }
                    return@map list
                }
    }

    override fun getArticle(articleId: Long): Single<ArticleHelpCenter> {
        provider.cancelled = false
        // Uses the same mapArticle as getArticles, so a single article and a listed one convert
        // the same way.
        return Single.create(ArticleOnSubscribe(provider, articleId))
                .map { article ->
                    return@map mapArticle.invoke(article)
                }
    }

    override fun getCategories(): Single<List<CategoryHelpCenter>> {
        provider.cancelled = false
        // Takes no id, so the OnSubscribe receives only the session.
        return Single.create(CategoryListOnSubscribe(provider))
                .map { listCategory ->
                    val list = mutableListOf<CategoryHelpCenter>()
                    for (category in listCategory) {
                        list.add(mapCategory.invoke(category))
                    }
                    return@map list
                }
    }
}
