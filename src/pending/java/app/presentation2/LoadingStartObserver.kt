/*
 * On subscription, posts PlaceAddressState.Loading to the geocoding state; postValue lets this run
 * on any thread.
 */
package app.presentation2

import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable

class LoadingStartObserver(private val viewModel: MapViewModel) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        viewModel.geoCodingState.postValue(PlaceAddressState.Loading)
    }
}
