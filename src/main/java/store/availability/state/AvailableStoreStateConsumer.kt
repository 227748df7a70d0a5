/*
 * Posts Idle on the AddressViewModel's state as soon as the validation request is subscribed,
 * before any result arrives.
 */
package store.availability.state

import store.availability.StoreState
import io.reactivex.disposables.Disposable as c_2
import io.reactivex.functions.Consumer as d_2

internal class AvailableStoreStateConsumer(private val viewModel: AddressViewModel) : d_2<c_2> {
    override fun accept(it: c_2) {
        viewModel.availableStoreStateMutableLiveData.postValue(StoreState.Idle)
    }
}
