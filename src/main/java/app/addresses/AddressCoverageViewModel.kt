/*
 * Checks that a chosen address has store coverage before saving it, and reports each stage through
 * one coverage state. Stores near the address are fetched and reduced to a boolean by the coverage
 * check. True starts the save, whose completion and failure go to the coverage action and error
 * consumer. False, or a stores-not-found error, yields not-covered with email data.
 */
package app.addresses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.model.StoresNotFoundException
import app.presentation.applySchedulers
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.Store
import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.countries.Country
import com.velrevo.presentation.models.EmailData
import misavo.EmailCoverageState
import storeselection.AddressSelectionUseCase
import storeselection.CoverageCheckFunction
import storeselection.MisaVoDeps

class AddressCoverageViewModel(
    private val addressCoverageUC: MisaVoDeps,
    private val saveAddressUC: AddressSelectionUseCase,
    val haveCoverageInAddressState: MutableLiveData<EmailCoverageState> = MutableLiveData()
) : DisposableViewModel() {

    /**
     * Read-only view of the same live data, for observers that must not write to it.
     */
    val coverageState: LiveData<EmailCoverageState> = haveCoverageInAddressState

    fun checkCoverageAndSave(addressSelected: AddressSelected, country: Country?, city: City?) {

        // The pending state is posted rather than set, because setting a live data value off the
        // main thread throws and this hook runs wherever the subscription happens.
        val disposable = addressCoverageUC.storeUC.getStoresByLocation(
            addressSelected.cityId,
            addressSelected.latitude,
            addressSelected.longitude
        )
            .map(CoverageCheckFunction<List<Store>, Boolean>(addressCoverageUC))
            .doOnSubscribe { haveCoverageInAddressState.postValue(EmailCoverageState.PendingState) }
            .applySchedulers()
            .subscribe({ haveCoverage ->

                if (haveCoverage) {

                    val disposable = saveAddressUC.selectAddress(addressSelected, country, city)
                        .applySchedulers()
                        .subscribe(CoverageLoadingCompleteAction(this), CoverageErrorConsumer(this))

                    // The nested save is tracked as well, so clearing the view model also cancels
                    // it.
                    addDisposable(disposable)

                } else {

                    val emailData = EmailData(addressSelected, country, city)
                    haveCoverageInAddressState.value = EmailCoverageState.HaveNotCoverage(emailData, addressSelected)
                }

            }, { cause ->

                val state = if (cause is StoresNotFoundException) {
                    val emailData = EmailData(addressSelected, country, city)
                    EmailCoverageState.HaveNotCoverage(emailData, addressSelected)
                } else {
                    // Any other error returns to ready instead of claiming the address has no
                    // coverage.
                    EmailCoverageState.ReadyState
                }

                haveCoverageInAddressState.value = state
            })

        addDisposable(disposable)
    }
}
