/*
 * Follows the loading signal of the campaign detail screen. Started shows the loading indicator.
 * Stopped fills the products presenter from the filtered campaigns and attaches it to the list.
 * Finished hides the indicator. On Stopped the hide is posted to the list, so the indicator stays
 * until the list's queue reaches it after the adapter is set.
 */
package app.campaigns.ui

import androidx.lifecycle.Observer
import app.state.SignalState
import app.util.Event
import com.velrevo.presentation.views.fragments.campaigns.CampaignDetailFragment
import loading.LoadingHelper

class CampaignStateObserver<T>(private val fragment: CampaignDetailFragment) : Observer<T> {
    override fun onChanged(value: T) {
        if (value != null) {
            val content = (value as Event<*>).getContentIfNotHandled()
            if (content != null) {
                if (content == SignalState.Started) {
                    LoadingHelper.showLoading(fragment)
                } else {
                    if (content == SignalState.Stopped) {
                        val list = fragment.prizeViewModel.filteredCampaigns

                        if (list != null) {
                            fragment.productsPresenter.setItems(list)
                        } else {
                            // With no filtered list the activity is closed, yet the adapter is
                            // still attached and the hide is still posted below.
                            fragment.activity?.finish()
                        }
                        val binding = fragment.binding!!
                        binding.rcvProductsWithTag.adapter = fragment.productsPresenter
                        binding.rcvProductsWithTag.post(AlertDialogRunnable(fragment))
                    } else if (content == SignalState.Finished) {
                        LoadingHelper.hideLoading(fragment)
                    }
                }
            }
        }
    }
}
