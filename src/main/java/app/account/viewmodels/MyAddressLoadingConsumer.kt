/*
 * A doOnSubscribe hook for address deletion that posts Loading, with postValue so the subscribing
 * thread does not matter.
 */
package app.account.viewmodels

import app.state.MyAddressState
import io.reactivex.disposables.Disposable as c_2
import io.reactivex.functions.Consumer as d_2

class MyAddressLoadingConsumer<T : c_2>(private val viewModel: TrackingViewModel) :
    d_2<T> {
    override fun accept(disposable: T) {
        viewModel.myAddressLiveData.postValue(MyAddressState.Loading)
    }
}
