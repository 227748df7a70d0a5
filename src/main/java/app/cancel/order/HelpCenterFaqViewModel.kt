/*
 * Loads help-center FAQ data through Zendesk callables and reports each request as state objects.
 * The home FAQ goes to faqHelpCenterHomeLiveData and one order's FAQ goes to
 * faqHelpCenterOrderLiveData. Each request posts a starting state on subscribe, then a success or
 * error state, and its subscription is kept with addDisposable.
 */
package app.cancel.order

import androidx.lifecycle.MutableLiveData
import app.checkout.usecases.HelpCenterZendeskCallable
import app.checkout.usecases.HelpCenterZendeskDependencies
import app.checkout.usecases.HelpCenterZendeskTicketCallable
import app.presentation.applySchedulers
import app.viewmodel.DisposableViewModel
import helpcenter2.FaqState
import helpcenter2.FaqState2
import io.reactivex.Single

class HelpCenterFaqViewModel(
    val faqHelpCenterHomeLiveData: MutableLiveData<FaqState>,
    val faqHelpCenterOrderLiveData: MutableLiveData<FaqState2>,
    private val helpCenterZendeskUC: HelpCenterZendeskDependencies
) : DisposableViewModel() {

    fun loadFaqHome() {
        helpCenterZendeskUC.run {
            // defer runs the callable only at subscription, so each loadFaqHome call issues a new
            // request.
            addDisposable(Single.defer(HelpCenterZendeskCallable(helpCenterZendeskUC))
                .doOnSubscribe {
                    // FaqEmpty is the starting state here, posted with postValue so that any
                    // subscribing thread can set it.
                    faqHelpCenterHomeLiveData.postValue(FaqState.FaqEmpty)
                }
                .applySchedulers()
                .subscribe({ response ->
                    faqHelpCenterHomeLiveData.value = FaqState.Success(response)

                }) { error ->
                    faqHelpCenterHomeLiveData.value = FaqState.Error(error.message.toString())
                })
        }
    }

    /** The FAQ category of one order: loading, then its success or error, in faqHelpCenterOrderLiveData. */
    fun loadFaqOrder(orderId: String) {
        // Consumer classes take the place of lambdas here, and each one writes
        // faqHelpCenterOrderLiveData of this view model.
        addDisposable(Single.defer(HelpCenterZendeskTicketCallable(helpCenterZendeskUC, orderId))
            .doOnSubscribe(FaqOrderLoadingConsumer(this))
            .applySchedulers()
            .subscribe(FaqOrderConsumer(this), FaqOrderErrorConsumer(this)))
    }
}
