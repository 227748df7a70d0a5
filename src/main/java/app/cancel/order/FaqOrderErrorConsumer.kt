/*
 * Publishes an order FAQ error as FaqState2.Error on faqHelpCenterOrderLiveData; a null message
 * becomes "null".
 */
package app.cancel.order

import helpcenter2.FaqState2
import io.reactivex.functions.Consumer

internal class FaqOrderErrorConsumer<T>(private val faqViewModel: HelpCenterFaqViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable
        faqViewModel.faqHelpCenterOrderLiveData.value = FaqState2.Error(error.message.toString())
    }
}
