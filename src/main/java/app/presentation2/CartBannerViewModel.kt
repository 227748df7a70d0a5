/*
 * Runs the campaign delivery calculation on a coroutine scope owned by the view model.
 * CampaignDeliveryLoader receives the view model itself, so it reaches the use case and both
 * LiveData fields through it.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cartvalidation.CartBannerValidator
import app.coroutines.CoroutineContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.Triple

class CartBannerViewModel(
    val cartBannerUC: CartBannerValidator,
    val cartBannerLiveData: MutableLiveData<Triple<Int, Double, Boolean>>,
    val minimumOrderAmountLiveData: MutableLiveData<Boolean>,
    val coroutineContextProviders: CoroutineContextProvider
) : ViewModel() {

    private val job = Job()
    private val scope: CoroutineScope

    init {
        // Adding job makes it the parent of every coroutine launched in scope, which is what lets
        // onCleared cancel loads still running.
        scope = CoroutineScope(
            coroutineContextProviders.defaultContext().plus(job)
        )
    }

    /** Works out the free-delivery banner and whether the minimum order is reached (CampaignDeliveryLoader). */
    fun loadCampaignDelivery() {
        scope.launch { CampaignDeliveryLoader(this@CartBannerViewModel).load() }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
