/*
 * Saves a chosen address and reports progress through screen-event states. The state is opened
 * when the save subscribes, closed when it completes, and idle when it fails.
 */
package app.addresses

import androidx.lifecycle.MutableLiveData
import app.presentation.applySchedulers
import app.state.ScreenEventState as SaveAddressState
import app.viewmodel.DisposableViewModel
import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.countries.Country
import storeselection.AddressSelectionUseCase

class SaveAddressViewModel(private val saveAddressUC: AddressSelectionUseCase,
                                    val saveAddressState: MutableLiveData<SaveAddressState> = MutableLiveData()) : DisposableViewModel() {

    fun saveAddress(addressSelected: AddressSelected, country: Country?, city: City?) {

        // The opened state is posted rather than set, because setting a value off the main thread
        // would throw.
        val disposable = saveAddressUC.selectAddress(addressSelected, country, city)
                .doOnSubscribe { saveAddressState.postValue(SaveAddressState.ScreenOpened) }
                .applySchedulers()
                .subscribe({
                    // Completion closes the screen; the error branch below drops the throwable and
                    // returns to idle.
                    saveAddressState.value = SaveAddressState.ScreenClosed

                }, { throwable ->
                    saveAddressState.value = SaveAddressState.ScreenIdle
                })

        // Tracked so that clearing the view model cancels a save still in flight.
        addDisposable(disposable)
    }
}
