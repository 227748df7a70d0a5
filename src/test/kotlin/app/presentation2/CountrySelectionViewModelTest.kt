/*
 * Checks the order of CountriesState values that CountrySelectionViewModel posts when
 * fetchCountries runs against a CountryService whose getCountries returns a given Single. setUp
 * replaces RxJava's io and Android main schedulers with trampoline, so the whole chain runs on the
 * test thread and every state has been posted by the time fetchCountries returns. tearDown resets
 * the plugins so later tests get the real schedulers.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.contracts.CountryService
import app.coroutines.CoroutineContextProvider
import app.state.CountriesState
import app.usecases.CountriesUseCase
import com.velrevo.R
import com.velrevo.domain.models.countries.Country
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J2: the countries screen's list comes from CountrySelectionViewModel.fetchCountries. */
@RunWith(RobolectricTestRunner::class)
class CountrySelectionViewModelTest {

    private val colombia = Country(1, "Colombia", "co", "es", "co", 0, "", "57")

    @Before
    fun setUp() {
        // The main scheduler needs both handlers. The init handler covers it if it is first
        // created during this test, and the plain handler covers every later lookup.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Builds a fresh service, LiveData and view model for each call. observeForever records every
     * posted state, not only the latest, so a test can check both the first state and the last.
     */
    private fun states(countries: Single<List<Country>>): List<CountriesState> {
        val service = object : CountryService {
            override fun getCountries() = countries
            override fun setCountry(country: Country) {}
            override fun getCountryIndex() = 0
            override fun getCountryList() = emptyList<Country>()
        }
        val state = MutableLiveData<CountriesState>()
        val seen = mutableListOf<CountriesState>()
        state.observeForever { seen += it }
        CountrySelectionViewModel(CountriesUseCase(service), state, CoroutineContextProvider()).fetchCountries()
        return seen
    }

    @Test
    fun fetchedCountriesFollowTheLoadingState() {
        val seen = states(Single.just(listOf(colombia)))
        assertEquals(CountriesState.Loading, seen.first())
        assertEquals(CountriesState.Success(listOf(colombia)), seen.last())
    }

    @Test
    fun aFailedRequestShowsTheRequestError() {
        val last = states(Single.error(RuntimeException("offline"))).last()
        // A failure from getCountries ends in error_request. The cast fails the test if the last
        // state is not an Error.
        assertEquals(R.string.error_request, (last as CountriesState.Error).resource)
    }
}
