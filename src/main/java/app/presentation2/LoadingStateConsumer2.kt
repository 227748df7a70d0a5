/*
 * Posts Loading to the country selection state when a subscription starts, using postValue so any
 * thread may call it.
 */
package app.presentation2

import app.state.CountriesState
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class LoadingStateConsumer2(
    private val viewModel: CountrySelectionViewModel
) : Consumer<Disposable> {

    override fun accept(p0: Disposable) {
        viewModel.countriesState.postValue(CountriesState.Loading)
    }
}
