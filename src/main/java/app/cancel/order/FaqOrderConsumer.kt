/*
 * Publishes a loaded order FAQ as FaqState2.Success on the FAQ view model's
 * faqHelpCenterOrderLiveData.
 */
package app.cancel.order

import com.velrevo.domain.models.helpcenter.zendesk.FaqHelpCenterOrderResponse
import helpcenter2.FaqState2
import io.reactivex.functions.Consumer

internal class FaqOrderConsumer<T>(private val faqViewModel: HelpCenterFaqViewModel) : Consumer<T> {
    override fun accept(t: T) {
            // The cast throws ClassCastException if t is not a FaqHelpCenterOrderResponse.
            faqViewModel.faqHelpCenterOrderLiveData.value = FaqState2.Success(t as FaqHelpCenterOrderResponse)
    }
}
