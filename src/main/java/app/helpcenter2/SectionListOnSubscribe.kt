/*
 * Wraps the help-center SDK's callback fetch of the sections for categoryId in a Single. subscribe
 * starts the request; the callback forwards the section list or an error to the emitter, unless
 * the shared session has been marked cancelled in the meantime.
 */
package app.helpcenter2

import com.zendesk.service.ErrorResponse as a_2
import com.zendesk.service.ZendeskCallback as f_2
import io.reactivex.SingleEmitter as r_2
import io.reactivex.SingleOnSubscribe as t_2
import zendesk.support.Section

class SectionListOnSubscribe(
    private val support: HelpCenterSession,
    private val categoryId: Long
) : t_2<List<Section>> {

    override fun subscribe(emitter: r_2<List<Section>>) {
        // When the provider store or help-center provider is null, the fetch never starts and the
        // emitter stays silent.
        support.providerStore()?.helpCenterProvider()?.getSections(
            categoryId,
            object : f_2<List<Section>>() {

                override fun onError(errorResponse: a_2?) {
                    if (!support.cancelled) {
                        val error = Throwable(errorResponse?.reason)
                        // The error is built from a possibly null reason, and one the emitter
                        // rejects goes to io.reactivex.plugins.RxJavaPlugins.b.
                        if (!emitter.tryOnError(error)) {
                            io.reactivex.plugins.RxJavaPlugins.onError(error)
                        }
                    }
                }

                override fun onSuccess(listSection: List<Section>) {
                    if (!support.cancelled) {
                        emitter.onSuccess(listSection)
                    }
                }
            })
    }
}
