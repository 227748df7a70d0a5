/*
 * Address picker whose data flows from AddressSelectionViewModel. onCreate observes its address
 * state, plus the coverage and store-status states, and hands each to an observer in
 * app/ui/address; it then starts the chain with loadCountries. The country and city lists return
 * through onActivityResult, which stores the choice in the view model and then reloads the cities
 * or redraws the list. Clicks and app notification events share one CompositeDisposable, cleared
 * in onDestroy, and the companion launchers build the extras that the lazy fields read back.
 */
package com.velrevo.presentation.views.activities.addresses

import addresses.AddressListAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.addresses.AddressCoverageViewModel
import app.addresses.ProfileViewModel
import app.analytics.events.AddressTrackingLogger
import app.events.AppEvents
import app.mappers.StoreIdentificationMapper
import app.presentation2.AddressSelectionViewModel
import app.presentation2.SaveStoreViewModel
import app.ui.address.AddressViewStateObserver
import app.ui.address.BackPressConsumer
import app.ui.address.CheckoutAddressObserver
import app.ui.address.ConsumableEventFilter
import app.ui.address.FinishAffinityConsumer2
import app.ui.address.OpenAddressConsumer
import app.ui.address.OpenCityListConsumer
import app.ui.address.OpenCountryListConsumer
import app.ui.address.PrintStackTraceFunction
import app.ui.address.SelectAddressStateObserver
import app.util2.clicksFlow
import com.velrevo.data.models.cities.City
import com.velrevo.databinding.ActivitySelectAddressBinding
import com.velrevo.domain.models.addresses.Address
import com.velrevo.domain.models.countries.Country
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.models.StoreIdentificationData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The user's saved addresses in the chosen country and city, to pick the one to deliver to. The
 * country and city can be changed (request 840, result 1 with "country" or 2 with "city"); a picked
 * address is kept for the store it was opened for (EXTRA_STORE) or checked for coverage without one.
 */
class SelectAddressActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any observer or click can use it; touching it earlier throws.
     */
    lateinit var binding: ActivitySelectAddressBinding
    private val selectionViewModel: AddressSelectionViewModel by viewModel()
    val profileViewModel: ProfileViewModel by viewModel()
    val addressCoverageViewModel: AddressCoverageViewModel by viewModel()
    /**
     * Kept as the Lazy itself, so callers go through .value; the view model is created only on
     * first use.
     */
    val saveStoreViewModel: Lazy<SaveStoreViewModel> = viewModel()
    private val trackingLogger: AddressTrackingLogger by inject()
    private val disposables = CompositeDisposable()

    val storeData: Lazy<StoreIdentificationData?> = lazy { intent.extras?.getParcelable<StoreIdentificationData>("EXTRA_STORE") }
    /**
     * Falls back to an empty DeepLink, so callers never get null.
     */
    val deepLink: DeepLink by lazy { intent.extras?.getParcelable<DeepLink>("EXTRA_DEEP_LINK") ?: DeepLink() }
    val fromAddProductComponent: Lazy<Boolean> = lazy { intent.extras?.getBoolean("EXTRA_FROM_ADD_PRODUCT_COMPONENT") ?: false }
    /**
     * A getter, so it reads the intent on every access; missing extras mean false.
     */
    val isComeFromStore: Boolean get() = intent.extras?.getBoolean("EXTRA_COME_FROM_STORE") ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectAddressBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.rcvAddresses.layoutManager = LinearLayoutManager(this)

        selectionViewModel.addressesStateLiveData.observe(this, AddressViewStateObserver(this))
        addressCoverageViewModel.coverageState.observe(this, SelectAddressStateObserver(this))
        profileViewModel.storeStatusInAddressState.observe(this, CheckoutAddressObserver(this))

        // Notification events are moved to the main thread and filtered before
        // FinishAffinityConsumer2 acts on them; the stack traces of failures are printed instead
        // of ending the stream.
        disposables.addAll(
            binding.imvBack.clicksFlow().subscribe(BackPressConsumer(this)),
            binding.txvCountry.clicksFlow().subscribe(OpenCountryListConsumer(this)),
            binding.txvCity.clicksFlow().subscribe(OpenCityListConsumer(this)),
            binding.btnAddAddress.clicksFlow().subscribe(OpenAddressConsumer(this)),
            AppEvents.notificationEvents
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ConsumableEventFilter)
                .subscribe(FinishAffinityConsumer2(this), PrintStackTraceFunction)
        )
        selectionViewModel.loadCountries()
    }

    override fun onDestroy() {
        // clear drops every subscription but, unlike dispose, leaves the container usable.
        disposables.clear()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request, or a result without data such as a back press, leaves the choices
        // unchanged.
        if (requestCode != 840 || data == null) return
        // Both lists answer request 840; the result code tells the country (1) from the city (2).
        if (resultCode == 1) {
            // Without the extra, the method returns before anything changes.
            val country = data.getParcelableExtra<Country>("country") ?: return
            selectionViewModel.selectedCountry = country
            binding.txvCountry.text = country.name
            // The cities of the new country are fetched by its id.
            selectionViewModel.loadCities(country.id)
        } else if (resultCode == 2) {
            // Assigned only when the extra is present; otherwise the return keeps the previous
            // city.
            selectionViewModel.selectedCity = data.getParcelableExtra<City>("city") ?: return
            binding.txvCity.text = selectionViewModel.selectedCity?.city
            refreshViews()
        }
    }

    /**
     * Both getters return the same selection view model.
     */
    internal fun getViewModel(): AddressSelectionViewModel = selectionViewModel

    internal fun getLocationViewModel(): AddressSelectionViewModel = selectionViewModel

    fun getAddressTrackingLogger(): AddressTrackingLogger = trackingLogger

    /** Store events carry the store's parameters when the screen was opened from a store. */
    fun eventSource(): Boolean = isComeFromStore

    /** Lists the addresses of the selected city, the kept address checked. */
    fun refreshViews() {
        // Example: with city id 12, only the addresses whose cityId converts to 12L stay. With no
        // city selected, the id is null, nothing matches and the empty text shows.
        val cityId = selectionViewModel.selectedCity?.id
        showAddresses(selectionViewModel.addresses.filter { it.cityId.toLong() == cityId })
    }

    fun showAddresses(addresses: List<Address>) {
        val selected = selectionViewModel.getSelectedAddress()
        // A new adapter is built on every call, with the kept address's id marking the checked
        // row.
        AddressListAdapter(selected.id, AddressClickFunction(this)).also {
            it.addresses = addresses
            binding.rcvAddresses.adapter = it
        }
        binding.txvEmptyAddresses.visibility = if (addresses.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The store is turned into identification data for EXTRA_STORE, which storeData reads
         * back.
         */
        fun start(context: Context, store: Store?, isFromStore: Boolean) {
            context.startActivity(intent(context, store).putExtra("EXTRA_COME_FROM_STORE", isFromStore))
        }

        fun startWithStore(context: Context, store: Store?, isFromStore: Boolean) = start(context, store, isFromStore)

        /**
         * Sets no EXTRA_COME_FROM_STORE, so isComeFromStore reads false.
         */
        fun startWithDeepLink(context: Context, store: Store?, deepLink: DeepLink) {
            context.startActivity(intent(context, store).putExtra("EXTRA_DEEP_LINK", deepLink))
        }

        /**
         * A null store puts a null extra, so storeData yields null.
         */
        private fun intent(context: Context, store: Store?) = Intent(context, SelectAddressActivity::class.java)
            .putExtra("EXTRA_STORE", store?.let { StoreIdentificationMapper().toIdentificationData(it) })
    }
}
