package app.helpcenter2

import bs.a_2
import bs.f_2
import ks.r_2
import ks.t_2
import zendesk.support.Article

class ArticleListOnSubscribe(
    private val support: HelpCenterSession,
    private val parentId: Long
) : t_2<List<Article>> {

    /**
     * Fetches the articles under parentId; a null provider store or help center provider means no
     * request and no emission at all.
     */
    override fun a(emitter: r_2<List<Article>>) {
        support.providerStore()?.helpCenterProvider()?.getArticles(
            parentId,
            object : f_2<List<Article>>() {

                override fun onError(errorResponse: a_2?) {
                    // A cancelled session swallows the result, so subscribers get neither list nor
                    // error.
                    if (!support.cancelled) {
                        emitter.let {
                            val error = Throwable(errorResponse?.reason)
                            // An error the emitter will not take is routed to et.a_2.b rather than
                            // discarded.
                            if (!(it as xs.a_2.a_3<List<Article>>).b(error)) {
                                et.a_2.b(error)
                            }
                        }
                    }
                }

                override fun onSuccess(listArticle: List<Article>) {
                    if (!support.cancelled) {
                        (emitter as xs.a_2.a_3<List<Article>>).a(listArticle)
                    }
                }
            })
    }
}
