/*
 * Adapts the help-center SDK's callback lookup of one category by categoryId into a Single. The
 * callback forwards the category, or a Throwable carrying the error response's reason, to the
 * emitter, but only while the shared session is not cancelled.
 */
package app.helpcenter2

import com.zendesk.service.ErrorResponse as a_2
import com.zendesk.service.ZendeskCallback as f_2
import io.reactivex.SingleEmitter as r_2
import io.reactivex.SingleOnSubscribe as t_2
import zendesk.support.Category

class CategoryOnSubscribe(
    private val support: HelpCenterSession,
    private val categoryId: Long
) : t_2<Category> {

    override fun subscribe(emitter: r_2<Category>) {
        // With a null provider store or help-center provider, the call is skipped and the
        // subscriber is left without a result.
        support.providerStore()?.helpCenterProvider()?.getCategory(
            categoryId,
            object : f_2<Category>() {

                override fun onError(errorResponse: a_2?) {
                    if (!support.cancelled) {
                        val error = Throwable(errorResponse?.reason)
                        // If the emitter does not accept the error, it falls through to io.reactivex.plugins.RxJavaPlugins.b.
                        if (!emitter.tryOnError(error)) {
                            io.reactivex.plugins.RxJavaPlugins.onError(error)
                        }
                    }
                }

                override fun onSuccess(category: Category) {
                    if (!support.cancelled) {
                        emitter.onSuccess(category)
                    }
                }
            })
    }
}
