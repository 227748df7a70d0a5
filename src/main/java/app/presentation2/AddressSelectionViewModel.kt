/*
 * Loads cities for a country through Rx and picks a selected city, then either shows the stored
 * selected address or, for a logged-in user, also requests cities with addresses. Progress and
 * errors go out through addressesStateLiveData, and fetched data sits in the model's mutable
 * lists. loadCountries reaches loadCities through CountriesLoadLambda, and onCleared ends both the
 * Rx subscriptions and the coroutines.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutineContextProvider
import app.extensions.toServiceException
import app.state.ProcessState
import app.usecases.AddressSelectionProvider
import app.usecases.CitiesUseCase
import app.usecases.CitiesWithAddressesUseCase
import app.usecases.CountriesUseCase
import app.usecases.SessionUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.R
import com.velrevo.data.models.cities.City
import com.velrevo.data.models.states.ServiceException
import com.velrevo.domain.models.addresses.Address
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.countries.Country
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class AddressSelectionViewModel(

    private val citiesUC: CitiesUseCase,
    private val addressesUC: AddressSelectionProvider,
    private val myAddressUC: CitiesWithAddressesUseCase,
    val countriesUC: CountriesUseCase,
    private val userUC: SessionUseCase,
    val addressesStateLiveData: MutableLiveData<ProcessState>,

    val addresses: MutableList<Address> = ArrayList(),
    val countries: MutableList<Country> = ArrayList(),
    val cities: MutableList<City> = ArrayList(),
    var selectedCity: City? = null,
    var selectedCountry: Country? = null,
    val coroutineContextProvider: CoroutineContextProvider
) : DisposableViewModel() {

    /**
     * Never returns null: when no selection is stored, a new AddressSelected() is returned.
     */
    fun getSelectedAddress(): AddressSelected {
        return addressesUC.getSelectedAddress() ?: AddressSelected()
    }

    /**
     * Rx work runs on the IO pool and results arrive on the Android main thread, where
     * LiveData.value may be set.
     */
    private val ioScheduler = io.reactivex.schedulers.Schedulers.io()
    private val mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()

    /**
     * This job has no parent, so cancelling it in onCleared cancels every coroutine launched from
     * scope.
     */
    private val job = Job(null)
    private val scope = CoroutineScope(
        coroutineContextProvider.mainContext() + job
    )

    fun loadCities(countryId: Int) {
        val disposable = citiesUC.getCities(countryId)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({ list ->
                cities.clear()
                cities.addAll(list)

                // The preferred city is the one whose id equals getCitiesCount(). If none matches,
                // the first city is used, or null for an empty list.
                val selectedId = citiesUC.getCitiesCount()
                val city = list.find { it.id == selectedId.toLong() }

                if (city != null) {
                    selectedCity = city
                } else selectedCity = list.firstOrNull()

                // Logged-out users only see the stored selected address. Logged-in users also
                // start a cities-with-addresses request, and its subscription is kept for
                // disposal.
                if (!userUC.isLoggedIn()) {
                    showSelectedAddress()
                } else {
                    val allAddrDisp = myAddressUC.getCitiesWithAddresses()
                        .subscribeOn(ioScheduler)
                        .observeOn(mainScheduler)
                        .subscribe(StageListConsumer<Any?>(this), ErrorStateConsumer3(this))
                    addDisposable(allAddrDisp)
                }
                // This is posted after either branch has run. In the logged-in branch the address
                // request is still pending at this point.
                addressesStateLiveData.value = ProcessState.ProcessPaused
            }, {
                // Errors are mapped to ServiceException. A client error clears the selected city
                // and stops the process, and the other kinds post a string resource for the UI.
                val error = it.toServiceException()
                when (error) {
                    is ServiceException.ClientException<*> -> {
                        selectedCity = null
                        addressesStateLiveData.value = ProcessState.ProcessStopped
                    }
                    is ServiceException.OtherException -> {
                        addressesStateLiveData.value = ProcessState.ErrorReturnResource(R.string.error_request)
                    }
                    is ServiceException.ServerException -> {
                        addressesStateLiveData.value = ProcessState.ErrorReturnResource(error.resource)
                    }
                }
            })

        addDisposable(disposable)
    }

    /**
     * Replaces the contents of addresses. Example: with a selected id of 5 and non-blank text,
     * input ids [1, 2] give [5, 1, 2], and input [5, 1] is kept as it is.
     */
    fun updateAddresses(addressList: List<Address>) {
        addresses.clear()
        val currentAddresses = addressList.toMutableList()
        // keep the selected address at the top when it is not part of the list yet
        if (getSelectedAddress().addressText.isNotBlank() &&
            !currentAddresses.any { it.id == getSelectedAddress().id}) {
            currentAddresses.add(0, Address.fromSelectedAddress(getSelectedAddress()))
        }
        addresses.addAll(currentAddresses)
    }

    /**
     * Posts Completed when the selected address has non-blank text and shows it as a one-item
     * list. Otherwise it posts Cancelled.
     */
    fun showSelectedAddress() {
        if (getSelectedAddress().addressText.isNotBlank()) {
            updateAddresses(listOf(Address.fromSelectedAddress(getSelectedAddress())))
            addressesStateLiveData.value = ProcessState.ProcessCompleted
        } else {
            addressesStateLiveData.value = ProcessState.ProcessCancelled
        }
    }

    fun loadCountries() {
        scope.launch { CountriesLoadLambda(this@AddressSelectionViewModel).run() }
    }

    /**
     * Ends the Rx subscriptions and the coroutines so no late result writes to this model's lists
     * or LiveData.
     */
    override fun onCleared() {
        disposables.clear()
        job.cancel()
    }
}
