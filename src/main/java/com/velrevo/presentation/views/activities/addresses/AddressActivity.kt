/*
 * Runs the address selection flow. The companion builders pack store data, country, city id, deep
 * link and two origin flags into intent extras. onCreate resolves a country, either from the
 * extras or through countryLoader, and then adds AddressInputFragment to root_layout. Later steps
 * arrive as AddressDialogEvents callbacks, which either replace the fragment in root_layout on the
 * back stack or start another activity. confirmAddress sends the chosen address to
 * storeAddressSelector or addressSelector, and their LiveData is observed from onCreate.
 */
package com.velrevo.presentation.views.activities.addresses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import app.address.AddressInputFragment
import app.address.AddressNotFoundFragment
import app.address.AddressesFoundFragment
import app.address.LocateAddressMapFragment
import app.addresses.AddressCoverageViewModel
import app.addresses.ProfileViewModel
import app.analytics.events.AddressTrackingLogger
import app.cart4.CartController
import app.events.AppEvents
import app.events.SessionEvents
import app.listeners.AddressDialogEvents
import app.mappers.StoreIdentificationMapper
import app.presentation2.ConfigProvider
import app.presentation2.CountrySelectionViewModel
import app.presentation2.SaveStoreViewModel
import app.ui.address.AddressEventObserver
import app.ui.address.AddressDeepLinkObserver
import app.ui.address.ConsumableEventFilter
import app.ui.address.CountrySelectedCallback
import app.ui.address.FinishAffinityConsumer
import app.ui.address.PrintStackTraceFunction
import com.velrevo.R
import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.countries.Country
import com.velrevo.presentation.models.AddressCoincidence
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.models.EmailData
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.models.StoreIdentificationData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressActivity : AppCompatActivity(), AddressDialogEvents {

    /**
     * Typed as ComponentActivity so it can serve as the LifecycleOwner for observe and as the
     * Context for starting the no-coverage screen.
     */
    private val activity: ComponentActivity = this

    private val configProvider: ConfigProvider by viewModel()
    private val countryLoader: CountrySelectionViewModel by viewModel()
    val saveStoreViewModel: SaveStoreViewModel by viewModel()

    private val addressSelector: AddressCoverageViewModel by viewModel()
    private val storeAddressSelector: ProfileViewModel by viewModel()

    val addressViewModel: AddressTrackingLogger by inject()

    /**
     * This is first touched in init, then resubscribed in onResume and unsubscribed in onPause.
     */
    private val screenTracker by lazy { CartController(this) }
    private val compositeDisposable = CompositeDisposable()
    var country: Country? = null
    /**
     * Null when no "EXTRA_STORE" was given, and then confirmAddress takes the coverage path
     * instead of store validation.
     */
    private val storeData: StoreIdentificationData? by lazy {
        intent.extras?.getParcelable<StoreIdentificationData>("EXTRA_STORE")
    }

    init {
        screenTracker.subscribe()
    }

    companion object {
        /**
         * activeCargoTerminos only sets comeFromStore, so fromAddProductComponent stays false on
         * this path.
         */
        fun startWithStore(
            context: Context,
            store: Store,
            activeCargoTerminos: Boolean = false,
            deepLink: DeepLink = DeepLink()
        ) {
            val identificationData = StoreIdentificationMapper().toIdentificationData(store)
            context.startActivity(
                createIntent(context, identificationData, comeFromStore = activeCargoTerminos, deepLink = deepLink)
            )
        }

        fun startWithData(
            context: Context,
            data: StoreIdentificationData?,
            deepLink: DeepLink?,
            comeFromStore: Boolean
        ) {

            // The same flag is used for both the add-product origin and the store origin
            context.startActivity(
                createIntent(
                    context,
                    data,
                    deepLink = deepLink,
                    fromAddProductComponent = comeFromStore,
                    comeFromStore = comeFromStore
                )
            )
        }

        /**
         * All six extras are put even when null. A null cityId is stored as a null value, and
         * getInt in onCreate then falls back to its default.
         */
        fun createIntent(
            context: Context,
            identificationData: StoreIdentificationData? = null,
            country: Country? = null,
            cityId: Int? = null,
            deepLink: DeepLink? = null,
            fromAddProductComponent: Boolean = false,
            comeFromStore: Boolean
        ): Intent =
            Intent(context, AddressActivity::class.java).apply {
                putExtra("EXTRA_STORE", identificationData)
                putExtra("EXTRA_COUNTRY", country)
                putExtra("EXTRA_CITY_ID", cityId)
                putExtra("EXTRA_DEEP_LINK", deepLink)
                putExtra("EXTRA_FROM_ADD_PRODUCT_COMPONENT", fromAddProductComponent)
                putExtra("EXTRA_COME_FROM_STORE", comeFromStore)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address)

        addressSelector.coverageState.observe(activity, AddressEventObserver(this))
        storeAddressSelector.storeStatusInAddressState.observe(activity, AddressDeepLinkObserver(this))

        compositeDisposable.addAll(
            AppEvents.notificationEvents
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ConsumableEventFilter)
                .subscribe(FinishAffinityConsumer(this), PrintStackTraceFunction)
        )

        fun loadInitialFragment() {
            // The extra wins, then the configured default city, then 0. For example, no
            // EXTRA_CITY_ID with a default of 5 gives 5. If the intent has no extras at all, the
            // result is 0 and the config is skipped.
            val cityId = intent.extras?.getInt("EXTRA_CITY_ID", configProvider.configUC.configRepository.getDefaultCityId() ?: 0) ?: 0
            // While country is null nothing is added, so root_layout stays empty.
            val countryNotNull = country ?: return
            val countryId = countryNotNull.id
            val countryCode = country?.code ?: return
            initialCountryFetchedCallback(countryId, cityId, countryCode)
        }

        // A country passed in the extras is used directly. The return stops the loader request
        // below from also running.
        intent.extras?.getParcelable<Country>("EXTRA_COUNTRY")?.let { requestedCountry ->
            country = requestedCountry
            loadInitialFragment()
            return
        }
        // loadInitialFragment is handed over as a function reference. It only adds the fragment
        // once country has been set.
        countryLoader.requestSelectedCountry(CountrySelectedCallback(this, ::loadInitialFragment))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the notification subscription, so FinishAffinityConsumer no longer receives events
        // for this destroyed activity.
        compositeDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unsubscribe in onPause, so tracking is only subscribed while the
        // activity is in the foreground.
        screenTracker.subscribeIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        screenTracker.unsubscribe()
    }

    override fun onBackPressed() {
        // Only the show* methods add to the back stack. With just the initial AddressInputFragment
        // on screen, back finishes the activity and posts the session-ended event.
        if (supportFragmentManager.backStackEntryCount > 0) {
            // There's a fragment in the stack
            supportFragmentManager.popBackStack()
        } else {
            // No fragment in the stack, so handle as usual
            finish()
            SessionEvents.postSessionEnded()
        }
    }

    /**
     * Every fragment here uses the literal tag "javaClass", so the tag cannot tell them apart.
     */
    override fun showAddressCoincidences(city: City, address: AddressSelected, addresses: List<AddressCoincidence>) {
        // Read from the intent on each call, so it follows the extras set by createIntent.
        val comeFromStore = comeFromStore()
        val fragment = AddressesFoundFragment().also {
            it.arguments = Bundle().apply {
                putParcelable("city", city)
                putParcelable("address", address)
                putParcelableArrayList("addresses", addresses.toCollection(ArrayList()))
                putBoolean("COME_FROM_STORE", comeFromStore)
            }
        }
        supportFragmentManager.beginTransaction().apply {
            // The replace is added to the back stack, so back returns to the previous step instead
            // of leaving.
            replace(R.id.root_layout, fragment, "javaClass")
            addToBackStack("javaClass")
        }.commit()
    }

    override fun showFoundAddress(city: City, address: AddressSelected, hasCoverage: Boolean, withName: Boolean) {
        // Logs whether the address came with a name, together with the origin flag, before the map
        // fragment is built.
        addressViewModel.event(withName, comeFromStore())
        // Snapshot of the mutable property. It may be null, and then the bundle carries null under
        // EXTRA_COUNTRY.
        val country = country
        val comeFromStore = comeFromStore()
        val fragment = LocateAddressMapFragment().also {
            it.arguments = Bundle().apply {
                putParcelable("city", city)
                putParcelable("EXTRA_COUNTRY", country)
                putParcelable("address", address)
                // hasCoverage travels under the key isFoundAddress.
                putBoolean("isFoundAddress", hasCoverage)
                putBoolean("isAutocompleteAddress", withName)
                putBoolean("COME_FROM_STORE", comeFromStore)
            }
        }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.root_layout, fragment, "javaClass")
            addToBackStack("javaClass")
        }.commit()
    }

    override fun confirmAddress(city: City, address: AddressSelected) {
        val data = storeData
        if (data != null) {
            // On the store path a null country returns without validating. On the other path a
            // null country is passed on to checkCoverageAndSave. Either result comes back through
            // the LiveData observed in onCreate.
            storeAddressSelector.validateStore(data, address, country ?: return, city)
        } else {
            addressSelector.checkCoverageAndSave(address, country, city)
        }
    }

    override fun openNotCoverageComment(city: City, addressSelected: AddressSelected) {
        // Coordinates arrive as strings, and any that are not numeric are tracked as null.
        addressViewModel.trackNoCoverage(
            storeData?.title,
            addressSelected.addressText,
            addressSelected.latitude.toDoubleOrNull(),
            addressSelected.longitude.toDoubleOrNull()
        )
        val activity = activity
        val currentStore = storeData
        val emailData = EmailData(addressSelected, country, city)
        val fromAddProductComponent = fromAddProductComponent()
        // The comment screen opens on top, and this activity stays in the task.
        activity.startActivity(
            NotCoverageLeaveCommentActivity.createIntent(
                activity,
                currentStore,
                emailData,
                null,
                fromAddProductComponent
            )
        )
    }

    override fun showAddressDetail(city: City, address: AddressSelected) {
        // Unlike the other fragments, this one gets no COME_FROM_STORE flag.
        val fragment = AddressNotFoundFragment().also {
            it.arguments = Bundle().apply {
                putParcelable("city", city)
                putParcelable("address", address)
            }
        }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.root_layout, fragment, "javaClass")
            addToBackStack("javaClass")
        }.commit()
    }

    private fun initialCountryFetchedCallback(countryId: Int, cityId: Int, countryCode: String) {
        val arguments = Bundle().apply {
            putInt("cityId", cityId)
            putInt("countryId", countryId)
            putString("countryCode", countryCode)
            putBoolean("COME_FROM_STORE", comeFromStore())
        }
        val fragment = AddressInputFragment().also { it.arguments = arguments }
        // Skips the commit if the fragment manager is already destroyed.
        if (supportFragmentManager.isDestroyed) return
        // Fragments restored after recreation already fill the container.
        if (supportFragmentManager.findFragmentById(R.id.root_layout) != null) return
        supportFragmentManager.beginTransaction().apply {
            // Uses add without a back stack entry, so back from this first screen falls through to
            // finish. commitAllowingStateLoss lets the commit run even after the state has been
            // saved.
            add(R.id.root_layout, fragment, "javaClass")
        }.commitAllowingStateLoss()
    }

    /**
     * False when the activity has no extras or the key is missing.
     */
    fun fromAddProductComponent() = intent.extras?.getBoolean("EXTRA_FROM_ADD_PRODUCT_COMPONENT") ?: false

    /**
     * False in the same cases. startWithData sets this and the add-product flag to the same value.
     */
    fun comeFromStore() = intent.extras?.getBoolean("EXTRA_COME_FROM_STORE") ?: false
}
