/*
 * Adapts the help-center SDK's callback lookup of one article by articleId into a Single.
 * subscribe issues the request; onSuccess hands the article to the emitter and onError turns the
 * error response's reason into a Throwable. Both act only while the shared session's cancelled
 * flag is false.
 */
package app.helpcenter2

import com.zendesk.service.ErrorResponse as a_2
import com.zendesk.service.ZendeskCallback as f_2
import io.reactivex.SingleEmitter as r_2
import io.reactivex.SingleOnSubscribe as t_2
import zendesk.support.Article

class ArticleOnSubscribe(
    private val support: HelpCenterSession,
    private val articleId: Long
) : t_2<Article> {

    override fun subscribe(emitter: r_2<Article>) {
        // A null provider store or help-center provider means no request is made and the emitter
        // is never signalled.
        support.providerStore()?.helpCenterProvider()?.getArticle(
            articleId,
            object : f_2<Article>() {

                override fun onError(errorResponse: a_2?) {
                    if (!support.cancelled) {
                        val error = Throwable(errorResponse?.reason)
                        // When the emitter refuses the error, it is passed to io.reactivex.plugins.RxJavaPlugins.b so it is
                        // not lost.
                        if (!emitter.tryOnError(error)) {
                            io.reactivex.plugins.RxJavaPlugins.onError(error)
                        }
                    }
                }

                override fun onSuccess(article: Article) {
                    if (!support.cancelled) {
                        emitter.onSuccess(article)
                    }
                }
            })
    }
}
