/*
 * Lists the cities of a country and, once one is picked, saves the country and city for the
 * session and moves on. It goes straight to the marketplace or to onboarding, or, when a store was
 * handed in, first checks that store against the new city. Clicks and state changes go through
 * listener and observer objects that receive this activity, which exposes the selection and the
 * navigation methods to them. The getters read the intent extras on every call rather than caching
 * them.
 */
package com.velrevo.presentation.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.city.ui.CityListAdapter
import app.presentation.applySchedulers
import app.presentation2.ConfigProvider
import app.state.CitiesState
import app.ui.listeners2.CitiesNavigationClickListener
import app.ui.listeners2.CitiesObserver
import app.usecases.ConfigUseCase
import app.usecases.CountriesUseCase
import app.usecases.OtherPreferencesDependencies
import com.velrevo.onboarding.OnBoardingActivity
import com.velrevo.R
import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.countries.Country
import com.velrevo.presentation.models.Store
import kotlinx.android.synthetic.main.activity_cities.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.listeners2.CitiesNavigationObserver
import app.ui.listeners2.CitySelectedHandler
import com.velrevo.presentation.models.StoreIdentificationData
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import store.availability.StoreState
import store.availability.state.AddressViewModel

/**
 * The cities of the country chosen on CountriesActivity (or handed in by the address module). The
 * "screen" extra tells where it was opened from, and EXTRA_SCREEN_OPENED_CITY_COUNTRY_FLOW the screen
 * that opened the countries screen; the city chosen here is kept as the session's city.
 */
class CitiesActivity : AppCompatActivity() {

    companion object {
        /**
         * All four extras are set even when the country or store is null. screen and screenFlow
         * come back through getOriginScreen and getScreenOpenedCityAndCountryFlow, and read as ""
         * if absent.
         */
        fun newIntent(context: Context, screen: String, screenFlow: String, country: Country?, store: Store?): Intent =
            Intent(context, CitiesActivity::class.java)
                .putExtra("screen", screen)
                .putExtra("EXTRA_COUNTRY", country)
                .putExtra("EXTRA_CURRENT_STORE", store)
                .putExtra("EXTRA_SCREEN_OPENED_CITY_COUNTRY_FLOW", screenFlow)
    }

    /**
     * Supplies citiesState, loadCities, and the cities use case that saveSelectedCity uses to keep
     * the city.
     */
    private val citiesViewModel: ConfigProvider by inject()
    private val countriesUseCase: CountriesUseCase by inject()
    private val configUseCase: ConfigUseCase by inject()
    private val citiesAdapter: CityListAdapter by inject()
    /**
     * Its availableStoreState carries the answer to the validateStore call made in openStore.
     */
    private val addressViewModel: AddressViewModel by viewModel()
    private val onBoarding: OtherPreferencesDependencies by inject()

    /**
     * Set from the intent in onCreate. When no country was passed it stays null, and
     * saveSelectedCity then saves no country and loads no config.
     */
    var selectedCountry: Country? = null
    /**
     * Null until a city is picked. While it is null, openStore passes a null city id to
     * validateStore and saveSelectedCity skips saving a city.
     */
    var selectedCity: City? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cities)
        // Read before the cities load, because its id decides which list loads.
        selectedCountry = intent.getParcelableExtra("EXTRA_COUNTRY")
        imvBack.setOnClickListener(CitiesNavigationClickListener(this))
        rcvCities.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rcvCities.adapter = citiesAdapter
        citiesAdapter.onCityClick = CitySelectedHandler(this)
        // Both observers are tied to this activity's lifecycle, so they stop receiving states once
        // it is destroyed.
        addressViewModel.availableStoreState.observe(this, CitiesNavigationObserver<StoreState>(this))
        citiesViewModel.citiesState.observe(this, CitiesObserver<CitiesState>(this))
        // Without a country the cities of the kept one are shown.
        citiesViewModel.loadCities(selectedCountry?.id ?: countriesUseCase.getCountryId())
    }

    /**
     * Back uses the same navigation as the back arrow instead of simply finishing.
     */
    override fun onBackPressed() {
        CitiesNavigationClickListener(this).navigateBack()
    }

    /**
     * A missing extra gives "", so callers always get a non-null string.
     */
    fun getOriginScreen(): String = intent.getStringExtra("screen").orEmpty()

    /**
     * Returns the same value as getOriginScreen under a second name, as previousOrigin does for
     * the flow screen.
     */
    fun origin(): String = getOriginScreen()

    fun getScreenOpenedCityAndCountryFlow(): String =
        intent.getStringExtra("EXTRA_SCREEN_OPENED_CITY_COUNTRY_FLOW").orEmpty()

    fun previousOrigin(): String = getScreenOpenedCityAndCountryFlow()

    /**
     * Null when the screen was opened without a store; openStore then goes straight to openHome.
     */
    fun getCurrentStore(): Store? = intent.getParcelableExtra("EXTRA_CURRENT_STORE")

    internal fun getCitiesAdapter(): CityListAdapter = citiesAdapter

    /**
     * Keeps the chosen city and opens the marketplace with the city's stores, after the onboarding
     * (in the kept country's texts) for a user who has not seen it; the onboarding opens it then.
     */
    fun openHome() {
        // Saved before navigating, so whichever screen opens next already reads the new country
        // and city.
        saveSelectedCity()
        // The flag is read with a default of false, so a user with no stored value is sent to
        // onboarding.
        if (onBoarding.otherPreferences.preferences.getBoolean("screenHasBeenShown", false)) {
            MarketplaceActivity.start(this, newTask = true)
        } else {
            // NEW_TASK together with CLEAR_TASK removes every existing activity of the task, so
            // back from onboarding cannot return to this list. countryCode carries the value of
            // configUseCase.getConfigKey().
            startActivity(Intent(this, OnBoardingActivity::class.java)
                .putExtra("countryCode", configUseCase.getConfigKey())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        // Closes the cities screen in both branches.
        finish()
    }

    /** Looks the current store up in the chosen city; CitiesNavigationObserver goes on from there. */
    fun openStore() {
        // Without a current store there is nothing to check, so the flow goes home directly.
        // Because openHome returns Unit, return openHome() also ends openStore.
        val store = getCurrentStore() ?: return openHome()
        // The answer arrives through availableStoreState, which CitiesNavigationObserver observes
        // from onCreate.
        addressViewModel.validateStore(
            StoreIdentificationData(store.id, store.title, store.isExpress, store.type, store.businessStatus),
            selectedCity?.id?.toInt()
        )
    }

    /** The store is not in the chosen city but others are: the marketplace lists them. */
    fun handleStoreAvailable() = openHome()

    /**
     * Keeps the chosen country and city, so the next screens read the new selection, and loads the
     * chosen country's config (its settings and document types); a failed load is left to the splash.
     */
    fun saveSelectedCity() {
        // Both steps run only when a country is known. The subscription is not kept, so the config
        // load runs on after this activity finishes, and onErrorComplete turns any failure into
        // completion, so nothing is reported here.
        selectedCountry?.let {
            countriesUseCase.saveCountry(it)
            configUseCase.getConfig(it.id).applySchedulers().onErrorComplete().subscribe()
        }
        // The city is saved after the country, through the cities use case held by
        // citiesViewModel.
        selectedCity?.let { citiesViewModel.citiesUC.saveSessionCity(it) }
    }
}
