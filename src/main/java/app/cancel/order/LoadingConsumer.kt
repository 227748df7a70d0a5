/*
 * On subscription, posts CampaignState.Loading to the DetailState's campaignLiveData; postValue
 * works from any thread.
 */
package app.cancel.order

import app.helpcenter.state.CampaignState
import io.reactivex.functions.Consumer

internal class LoadingConsumer<T>(private val viewModel: DetailState) : Consumer<T> {
    override fun accept(t: T) {
        viewModel.campaignLiveData.postValue(CampaignState.Loading)
    }
}
