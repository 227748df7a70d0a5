/*
 * On subscription, posts DeliveryTimesState.Loading to the DetailState's deliveryTimesLiveData;
 * postValue works from any thread.
 */
package app.cancel.order

import app.helpcenter.state.DeliveryTimesState
import io.reactivex.functions.Consumer

internal class HomeLoadingConsumer<T>(private val viewModel: DetailState) : Consumer<T> {
    override fun accept(t: T) {
        viewModel.deliveryTimesLiveData.postValue(DeliveryTimesState.Loading)
    }
}
