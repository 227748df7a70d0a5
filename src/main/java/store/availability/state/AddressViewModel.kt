/*
 * Validates a store by city only and exposes the outcome as availableStoreState. validateStore
 * maps the presentation store to its domain form and calls the use case with null coordinates. On
 * subscription, AvailableStoreStateConsumer posts Idle; the result goes to
 * AvailableStoreStateDispatcher, and any error goes to IdentificationErrorConsumer. The mapper and
 * LiveData fields are internal so those helpers can read and write them.
 */
package store.availability.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import store.availability.StoreState
import app.presentation.applySchedulers
import com.velrevo.presentation.models.StoreIdentificationData
import app.mapper.CartService
import app.mapper.SessionService
import storeselection.StoreValidationUseCase
import app.viewmodel.DisposableViewModel

class AddressViewModel(
    private val availableStoreUC: StoreValidationUseCase,
    internal val storeMapper: CartService,
    internal val storeIdentificationDataMapper: SessionService,
    internal val availableStoreStateMutableLiveData: MutableLiveData<StoreState>
) : DisposableViewModel() {

    val availableStoreState: LiveData<StoreState> = availableStoreStateMutableLiveData

    /** Looks the store up among the stores of the city, and publishes what it finds. */
    fun validateStore(store: StoreIdentificationData, cityId: Int?) {
        addDisposable(
            availableStoreUC.getStoreForValidation(storeIdentificationDataMapper.toDomain(store), cityId, null, null)
                .applySchedulers()
                .doOnSubscribe(AvailableStoreStateConsumer(this))
                .subscribe(AvailableStoreStateDispatcher(this), IdentificationErrorConsumer(this, store))
        )
    }
}
