/*
 * On subscription, posts FaqState2.Loading to faqHelpCenterOrderLiveData; postValue works from any
 * thread.
 */
package app.cancel.order

import helpcenter2.FaqState2
import io.reactivex.functions.Consumer

internal class FaqOrderLoadingConsumer<T>(private val faqViewModel: HelpCenterFaqViewModel) : Consumer<T> {
    override fun accept(t: T) {
            faqViewModel.faqHelpCenterOrderLiveData.postValue(FaqState2.Loading)
    }
}
