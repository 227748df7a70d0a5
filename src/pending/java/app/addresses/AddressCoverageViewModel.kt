package app.addresses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.model.StoresNotFoundException
import app.presentation.applySchedulers
import app.viewmodel.DisposableViewModel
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

    val coverageState: LiveData<EmailCoverageState> = haveCoverageInAddressState

    fun checkCoverageAndSave(addressSelected: AddressSelected, country: Country?, city: City?) {

        val disposable = addressCoverageUC.storeUC.getStores(
            addressSelected.cityId,
            addressSelected.latitude,
            addressSelected.longitude
        )
            .map(CoverageCheckFunction(addressCoverageUC))
            .doOnSubscribe { haveCoverageInAddressState.postValue(EmailCoverageState.Loading) }
            .applySchedulers()
            .subscribe({ haveCoverage ->

                if (haveCoverage) {

                    val disposable = saveAddressUC.saveAddress(addressSelected, country, city)
                        .applySchedulers()
                        .subscribe(CoverageLoadingCompleteAction(this), CoverageErrorConsumer(this))

                    addDisposable(disposable)

                } else {

                    val emailData = EmailData(addressSelected, country, city)
                    haveCoverageInAddressState.value = EmailCoverageState.NoCoverageState(emailData, addressSelected)
                }

            }, { cause ->

                val state = if (cause is StoresNotFoundException) {
                    val emailData = EmailData(addressSelected, country, city)
                    EmailCoverageState.NoCoverageState(emailData, addressSelected)
                } else {
                    EmailCoverageState.ReadyState
                }

                haveCoverageInAddressState.value = state
            })

        addDisposable(disposable)
    }
}
