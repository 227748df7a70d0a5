package app.data.repository

import app.usecases.CountriesUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import kotlin.concurrent.thread

/**
 * J2: the country repository as the app's Koin builds it: the backend's countries are mapped
 * field by field, kept in the local table (which the selected-country lookup reads) and the chosen
 * one is kept in the preferences.
 */
@RunWith(RobolectricTestRunner::class)
class CountryRepositoryTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
    }

    @Test
    fun countriesAreMappedKeptLocallyAndTheChosenOneIsStored() {
        // The use case comes from the Koin context already started for the Robolectric
        // application, so the real bindings are exercised rather than hand-built ones.
        val useCase = GlobalContext.get().get<CountriesUseCase>()
        var fetched: List<com.velrevo.domain.models.countries.Country> = emptyList()
        var local: List<com.velrevo.domain.models.countries.Country> = emptyList()
        // Room refuses the main thread.
        thread {
            // The local read runs after the fetch on the same worker thread, so it sees whatever
            // the fetch stored; join makes both results visible to the test thread.
            fetched = useCase.getCountries().blockingGet()
            local = useCase.countriesRepository.getCountryList()
        }.join()

        assertEquals(listOf("Colombia", "México"), fetched.map { it.name })
        val mexico = fetched[1]
        assertEquals(listOf(2, "mx", "+52", 2, "https://img.velrevo.example/flags/mx.png"),
            listOf(mexico.id, mexico.code, mexico.phoneCode, mexico.decimalAmount, mexico.urlFlag))
        // Sorting by id makes the comparison independent of the table's read order; the fetched
        // list is in id order, as México at index 1 has id 2.
        assertEquals(fetched, local.sortedBy { it.id })

        useCase.saveCountry(mexico)
        assertEquals(2, useCase.getCountryId())
    }
}
