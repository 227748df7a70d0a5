/*
 * Opens CountriesActivity as the splash flow does, with BackendStandIn answering its requests, and
 * checks the listed countries. It then taps one country and opens CitiesActivity with the intent
 * that tap started. The requests answer on an io thread, so main-thread Rx work is pointed at the
 * real main looper, and rows polls that looper until a list fills. The flow extra given to the
 * countries screen must travel on to the cities screen together with the chosen country.
 */
package com.velrevo.presentation.views.activities

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.countries.Country
import android.os.Looper
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/**
 * J2 as the splash opens it: the countries of the backend are listed, choosing one opens its cities
 * (main cities, then the other ones under their own header).
 */
@RunWith(RobolectricTestRunner::class)
class CountriesActivityTest {

    @Before
    fun setUp() {
        // Started before any activity is built, so the first requests find it; it is stopped in
        // tearDown.
        BackendStandIn.start()
        // Answers come back on the main looper, whatever another test left as the main scheduler.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
        RxAndroidPlugins.reset()
    }

    /** The rows' texts once the list is filled (the requests answer on an io thread). */
    private fun rows(list: RecyclerView, id: Int): List<String> {
        // Up to 100 rounds of 50 ms, about five seconds; it goes on with whatever is there even if
        // the list stays empty.
        repeat(100) {
            if (list.adapter!!.itemCount > 0) return@repeat
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Measures and lays out the list so its rows get view holders;
        // findViewHolderForAdapterPosition only finds rows that are laid out.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).map {
            // A row that lacks the view [id] is read as a TextView itself; any other row type
            // makes the cast fail.
            list.findViewHolderForAdapterPosition(it)!!.itemView.let { row ->
                (row.findViewById<TextView>(id) ?: row as TextView).text.toString()
            }
        }
    }

    @Test
    fun choosingACountryListsItsCities() {
        val splashIntent = Intent().putExtra("EXTRA_SCREEN_OPENED_CITY_COUNTRY_FLOW", "splash")
        val countries = Robolectric.buildActivity(CountriesActivity::class.java, splashIntent).setup().get()
        val countryList = countries.findViewById<RecyclerView>(R.id.rcvCountries)!!
        assertEquals(listOf("Colombia", "México"), rows(countryList, R.id.countryName))

        // Position 1 is México, the second country listed, so the cities intent must carry country
        // id 2.
        countryList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val citiesIntent = shadowOf(countries).nextStartedActivity
        assertEquals(CitiesActivity::class.java.name, citiesIntent.component!!.className)
        // The screen extra names the countries screen as the caller, while the splash flow value
        // is passed on unchanged.
        assertEquals("countries", citiesIntent.getStringExtra("screen"))
        assertEquals("splash", citiesIntent.getStringExtra("EXTRA_SCREEN_OPENED_CITY_COUNTRY_FLOW"))
        assertEquals(2, citiesIntent.getParcelableExtra<Country>("EXTRA_COUNTRY")!!.id)

        val cities = Robolectric.buildActivity(CitiesActivity::class.java, citiesIntent).setup().get()
        val cityRows = rows(cities.findViewById(R.id.rcvCities)!!, R.id.cityName)
        // Four rows: the main-cities header, Ciudad de México, the other-cities header and one
        // more row after it, whose text is not checked.
        assertEquals(4, cityRows.size)
        assertEquals(listOf("Ciudades principales", "Ciudad de México", "Otras ciudades"), cityRows.take(3))
    }
}
