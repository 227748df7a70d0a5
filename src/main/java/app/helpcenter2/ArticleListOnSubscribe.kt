/*
 * Wraps the help-center SDK's callback-based fetch of the articles under parentId in a Single.
 * subscribe starts the request, and the callback passes the list, or a Throwable built from the
 * failure reason, to the emitter. Both callbacks check the shared session's cancelled flag first,
 * so a result arriving after it is set is dropped and the emitter gets nothing.
 */
package app.helpcenter2

import com.zendesk.service.ErrorResponse as a_2
import com.zendesk.service.ZendeskCallback as f_2
import io.reactivex.SingleEmitter as r_2
import io.reactivex.SingleOnSubscribe as t_2
import zendesk.support.Article

class ArticleListOnSubscribe(
    private val support: HelpCenterSession,
    private val parentId: Long
) : t_2<List<Article>> {

    override fun subscribe(emitter: r_2<List<Article>>) {
        // If providerStore() or helpCenterProvider() returns null, no request starts and the
        // emitter receives no signal.
        support.providerStore()?.helpCenterProvider()?.getArticles(
            parentId,
            object : f_2<List<Article>>() {

                override fun onError(errorResponse: a_2?) {
                    if (!support.cancelled) {
                        emitter.let {
                            val error = Throwable(errorResponse?.reason)
                            // An error the emitter will not take is routed to io.reactivex.plugins.RxJavaPlugins.onError rather than
                            // discarded.
                            if (!it.tryOnError(error)) {
                                io.reactivex.plugins.RxJavaPlugins.onError(error)
                            }
                        }
                    }
                }

                override fun onSuccess(listArticle: List<Article>) {
                    if (!support.cancelled) {
                        emitter.onSuccess(listArticle)
                    }
                }
            })
    }
}
