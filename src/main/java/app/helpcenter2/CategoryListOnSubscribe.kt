/*
 * Turns the help-center SDK's callback-based fetch of all categories into a Single. subscribe
 * starts the fetch, and the callback hands the list, or a Throwable built from the failure reason,
 * to the emitter. Results that arrive after the session's cancelled flag is set are ignored.
 */
package app.helpcenter2

import com.zendesk.service.ErrorResponse as a_2
import com.zendesk.service.ZendeskCallback as f_2
import io.reactivex.SingleEmitter as r_2
import io.reactivex.SingleOnSubscribe as t_2
import zendesk.support.Category

class CategoryListOnSubscribe(
    private val support: HelpCenterSession
) : t_2<List<Category>> {

    override fun subscribe(emitter: r_2<List<Category>>) {
        // Unlike the id-based lookups, getCategories takes only the callback; if the provider
        // chain yields null, nothing is requested or emitted.
        support.providerStore()?.helpCenterProvider()?.getCategories(
            object : f_2<List<Category>>() {

                override fun onError(errorResponse: a_2?) {
                    if (!support.cancelled) {
                        val error = Throwable(errorResponse?.reason)
                        // A rejected error goes to io.reactivex.plugins.RxJavaPlugins.b; errorResponse may be null, giving a
                        // Throwable with no message.
                        if (!emitter.tryOnError(error)) {
                            io.reactivex.plugins.RxJavaPlugins.onError(error)
                        }
                    }
                }

                override fun onSuccess(listCategory: List<Category>) {
                    if (!support.cancelled) {
                        emitter.onSuccess(listCategory)
                    }
                }
            })
    }
}
