/*
 * Checks a chosen address against the store being validated and turns the outcome into one
 * StoreState on storeStatusInAddressStateMutableLiveData, which the UI reads through
 * storeStatusInAddressState. validateStore asks StoreValidationUseCase about the store at the
 * address's city and coordinates. When a store is available, or none is found, it then saves the
 * address through AddressSelectionUseCase before publishing. The save outcomes are handled by
 * SaveStoreSuccessAction, StoreStatusResetAction and the two error consumers, which write to the
 * same LiveData, so that field and storeMapper stay internal. Every subscription goes through
 * addDisposable.
 */
package app.addresses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.StoreStatus
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.countries.Country
import com.velrevo.presentation.models.EmailData
import com.velrevo.presentation.models.FullAddressData
import com.velrevo.presentation.models.StoreIdentificationData
import app.error.model.StoresNotFoundException
import app.presentation.applySchedulers
import app.mapper.CartService
import app.mapper.SessionService
import app.state2.StoreAvailability as AvailableStoreState
import io.reactivex.disposables.Disposable
import misavo.StoreState
import storeselection.AddressSelectionUseCase
import storeselection.StoreValidationUseCase
import app.viewmodel.DisposableViewModel

class ProfileViewModel(
    private val availableStoreUC: StoreValidationUseCase,
    private val saveAddressUC: AddressSelectionUseCase,
    internal val storeMapper: CartService,
    private val storeIdentificationDataMapper: SessionService,
    internal val storeStatusInAddressStateMutableLiveData: MutableLiveData<StoreState> = MutableLiveData()
) : DisposableViewModel() {

    val storeStatusInAddressState: LiveData<StoreState> = storeStatusInAddressStateMutableLiveData

    /**
     * This member extension would otherwise compile to the same addDisposable(Disposable)
     * signature as the inherited method, so it gets a JVM name of its own; inside it,
     * addDisposable(this) resolves to the inherited method, not to itself.
     */
    @JvmName("addDisposableTo")
    private fun Disposable.addDisposable() = addDisposable(this)

    fun validateStore(
        storeToValidate: StoreIdentificationData,
        addressSelected: AddressSelected,
        country: Country,
        currentCity: City
    ) {
        // NoStoreState is posted on subscription, then one state follows per outcome; the two
        // branches that save the address publish only after the save finishes.
        availableStoreUC.getStoreForValidation(
            storeIdentificationDataMapper.toDomain(storeToValidate),
            addressSelected.cityId,
            addressSelected.latitude,
            addressSelected.longitude
        )
            .doOnSubscribe { storeStatusInAddressStateMutableLiveData.postValue(StoreState.NoStoreState) }
            .applySchedulers()
            .subscribe(
                { storeState ->
                    when (storeState) {
                        is AvailableStoreState.AvailableStore -> {
                            // The store from this result, not storeToValidate, is what gets
                            // published once the save completes. selectAddress takes country
                            // before city.
                            saveAddressUC.selectAddress(addressSelected, country, currentCity)
                                .applySchedulers()
                                .subscribe(
                                    SaveStoreSuccessAction(this@ProfileViewModel, storeState.currentStore),
                                    SaveStoreErrorConsumer(this@ProfileViewModel)
                                )
                                .addDisposable()
                        }
                        is AvailableStoreState.UnavailableStore -> {
                            // haveCoverageInAddress picks the variant: true gives the one carrying
                            // FullAddressData, false the one carrying EmailData and the raw
                            // address. FullAddressData takes city before country, while EmailData
                            // takes country before city.
                            storeStatusInAddressStateMutableLiveData.value =
                                if (storeState.haveCoverageInAddress) {
                                    StoreState.UnavailableStoreWithOthersStoreAvailable(
                                        currentStore = storeIdentificationDataMapper.toPresentation(storeState.currentStore),
                                        fullAddressData = FullAddressData(
                                            addressSelected,
                                            currentCity,
                                            country
                                        )
                                    )
                                } else {
                                    StoreState.UnavailableStoreWithoutOthersStoreAvailable(
                                        currentStore = storeIdentificationDataMapper.toPresentation(storeState.currentStore),
                                        emailData = EmailData(addressSelected, country, currentCity),
                                        addressSelected = addressSelected
                                    )
                                }
                        }
                        is AvailableStoreState.StoreUnknown -> {
                            // An unknown status is shown as ClosedStore for the address, and the
                            // address is not saved.
                            storeStatusInAddressStateMutableLiveData.value = StoreState.ClosedStore(
                                FullAddressData(
                                    addressSelected,
                                    currentCity,
                                    country
                                )
                            )
                        }
                        is AvailableStoreState.StoreNotFound -> {
                            // With no store found the address is still saved; completion publishes
                            // LoadingState rather than a store, and a failed save falls back to
                            // InitialState.
                            saveAddressUC.selectAddress(addressSelected, country, currentCity)
                                .applySchedulers()
                                .subscribe(
                                    StoreStatusResetAction(this@ProfileViewModel),
                                    SaveStoreErrorConsumerWithStatus(this@ProfileViewModel)
                                )
                                .addDisposable()
                        }
                    }
                }, {
                    // Only StoresNotFoundException becomes an unavailable-store state; any other
                    // error resets to InitialState.
                    storeStatusInAddressStateMutableLiveData.value =
                        when (it) {
                            is StoresNotFoundException -> {
                                // This changes the caller's StoreIdentificationData object, so the
                                // new status is seen outside this view model too.
                                storeToValidate.businessStatus = StoreStatus.UNAVAILABLE
                                StoreState.UnavailableStoreWithoutOthersStoreAvailable(
                                    currentStore = storeToValidate,
                                    emailData = EmailData(addressSelected, country, currentCity),
                                    addressSelected = addressSelected
                                )
                            }
                            else -> StoreState.InitialState
                        }
                })
            .addDisposable()
    }
}
