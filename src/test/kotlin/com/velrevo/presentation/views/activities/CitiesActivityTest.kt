/*
 * Covers the rules CitiesActivity follows: how its list is sectioned, a failed load, the back
 * paths, and what a chosen city opens. A chosen city opens the marketplace after the splash; when
 * coming from a store it opens that store's home, the marketplace, or a no-coverage sheet. setUp
 * starts BackendStandIn, marks the onboarding as seen, and pins RxAndroid's main scheduler to the
 * main looper. Because answers arrive from background threads, await retries with sleeps and
 * looper idles. The screen is opened through CitiesActivity.newIntent, with screen and flow
 * strings plus an optional store.
 */
package com.velrevo.presentation.views.activities

import android.app.AlertDialog.BUTTON_POSITIVE
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.presentation2.ConfigProvider
import app.state.CitiesState
import com.velrevo.R
import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.countries.Country
import android.os.Looper
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import app.dialogs.AddressChangeNoCoverageDialog
import app.dialogs.TagHolder
import app.usecases.CitiesUseCase
import app.usecases.CountriesUseCase
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn

/** The rules the cities screen rests on: its sections, the failed load and the way back. */
@RunWith(RobolectricTestRunner::class)
class CitiesActivityTest {

    /**
     * Only the id changes between tests: 9 is used for a country whose load fails.
     */
    private val colombia = Country(1, "Colombia", "CO", "es", "co", 0, "", "+57")

    @Before
    fun setUp() {
        // The RxAndroid override set here is reset in tearDown, so it does not outlast this class.
        BackendStandIn.start()
        // A user who has seen the onboarding (its "understood" keeps this): a chosen city goes straight on.
        RuntimeEnvironment.getApplication().getSharedPreferences("dataPref", 0).edit().putBoolean("screenHasBeenShown", true).commit()
        // Answers come back on the main looper, whatever another test left as the main scheduler.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
        RxAndroidPlugins.reset()
    }

    /** Runs the main looper until [done] holds (the request answers on an io thread). */
    private fun <T : Any> await(done: () -> T?): T {
        // Returns the first non-null result of done. Each miss sleeps 50 ms and then idles the
        // main looper, for up to 100 tries (about 5 s). A final call follows, and its !! fails the
        // test with NullPointerException if the result is still null.
        repeat(100) {
            done()?.let { return it }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return done()!!
    }

    private fun open(screen: String, flow: String, country: Country = colombia) =
        Robolectric.buildActivity(
            CitiesActivity::class.java,
            CitiesActivity.newIntent(RuntimeEnvironment.getApplication(), screen, flow, country, null)
        ).setup().get()

    @Test
    fun theOtherCitiesHeaderIsLeftOutWhenAllCitiesAreMain() {
        val activity = open("countries", "splash")
        // Waits for the activity's own load to fill the list, so replacing the state below is not
        // later overwritten by that load.
        await { activity.getCitiesAdapter().itemCount.takeIf { it > 0 } }
        // A Success with one city, which is a main city, replaces the list. With no non-main city,
        // the "other cities" header is left out, so the rows are the main header followed by
        // "Cali".
        GlobalContext.get().get<ConfigProvider>().citiesState.value =
            CitiesState.Success(listOf(City(id = 40, city = "Cali", isMain = true)))
        val list = activity.findViewById<RecyclerView>(R.id.rcvCities)!!
        // Measuring and laying out against a 1080×1920 box makes the RecyclerView bind view
        // holders. Before that, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.adapter!!.itemCount).map {
            (list.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString()
        }
        assertEquals(listOf("Ciudades principales", "Cali"), rows)
    }

    @Test
    fun aCountryWithoutCitiesShowsTheRequestErrorAndAcceptingCloses() {
        val activity = open("countries", "splash", colombia.copy(id = 9))
        // Waits for the latest AlertDialog shown, which carries the request error.
        val dialog = await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull() }
        assertEquals(
            activity.getString(R.string.error_request),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        // Accepting the dialog finishes the screen.
        dialog.getButton(BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backReturnsToTheCountriesOrOpensThemWhenTheyWereNotBefore() {
        val fromCountries = open("countries", "splash")
        // When the screen was opened from the countries screen, the back arrow only finishes it
        // and starts nothing, so the countries screen underneath shows again.
        fromCountries.findViewById<android.view.View>(R.id.imvBack)!!.performClick()
        assertTrue(fromCountries.isFinishing)
        assertNull(shadowOf(fromCountries).nextStartedActivity)

        val fromHome = open("home", "home")
        // When opened from home, back starts CountriesActivity with "home" as its flow extra and
        // finishes this screen.
        fromHome.onBackPressed()
        val countries: Intent = shadowOf(fromHome).nextStartedActivity
        assertEquals(CountriesActivity::class.java.name, countries.component!!.className)
        assertEquals("home", countries.getStringExtra("EXTRA_SCREEN_OPENED_CITY_COUNTRY_FLOW"))
        assertTrue(fromHome.isFinishing)
    }

    /** The row of [name] in the laid-out list (the app titles the cities with ids it knows itself). */
    private fun CitiesActivity.cityRow(name: String): android.view.View = await {
        // The list is laid out again on every try because rows appear only after the load. The
        // lambda returns null until a row with the given name exists, which makes await retry.
        val list = findViewById<RecyclerView>(R.id.rcvCities)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { (it as TextView).text.toString() == name }
    }

    /**
     * All stores are the same except their string id and numeric storeId, so only the store
     * decides what a chosen city opens.
     */
    private fun store(id: String, storeId: Int) = Store(
        id, storeId, "Velrevo Súper", "", "", 1, 1, false, "supermarket", "", "", "", "", 0.0, 0.0,
        false, false, StoreStatus.AVAILABLE, true, false, 0L
    )

    private fun openFromStore(store: Store) = Robolectric.buildActivity(
        CitiesActivity::class.java,
        CitiesActivity.newIntent(RuntimeEnvironment.getApplication(), "store", "store", colombia, store)
    ).setup().get()

    @Test
    fun aCityChosenAfterTheSplashIsKeptAndTheMarketplaceOpens() {
        val activity = open("countries", "splash")
        // Choosing the second city after the splash stores city 2 and country 1 and finishes the
        // screen.
        activity.cityRow(RuntimeEnvironment.getApplication().getString(R.string.cities_title_city_two)).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MarketplaceActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
        assertEquals(2, GlobalContext.get().get<CitiesUseCase>().getCityId())
        assertEquals(1, GlobalContext.get().get<CountriesUseCase>().getCountryId())
    }

    @Test
    fun fromAStoreACityWhereItSellsOpensItsHomeAndOneWithOtherStoresTheMarketplace() {
        val medellin = RuntimeEnvironment.getApplication().getString(R.string.cities_title_city_two)
        // Store 201 sells in the chosen city, so its home opens. Store 101 does not sell there,
        // but other stores do, so the marketplace opens instead.
        val sold = openFromStore(store("201", 201))
        sold.cityRow(medellin).performClick()
        // The next screen starts only after a request returns, so the test waits for it.
        val home = await { shadowOf(sold).nextStartedActivity }
        assertEquals(HomeStoreActivity::class.java.name, home.component!!.className)
        assertEquals(2, GlobalContext.get().get<CitiesUseCase>().getCityId())

        val others = openFromStore(store("101", 101))
        others.cityRow(medellin).performClick()
        val marketplace = await { shadowOf(others).nextStartedActivity }
        assertEquals(MarketplaceActivity::class.java.name, marketplace.component!!.className)
    }

    @Test
    fun fromAStoreACityWithNoStoreShowsTheNoCoverageSheet() {
        val activity = openFromStore(store("101", 101))
        // The third city has no store, so the screen shows AddressChangeNoCoverageDialog under
        // TagHolder.TAG and starts no activity.
        activity.cityRow(RuntimeEnvironment.getApplication().getString(R.string.cities_title_city_three)).performClick()
        val sheet = await { activity.supportFragmentManager.findFragmentByTag(TagHolder.TAG) }
        assertTrue(sheet is AddressChangeNoCoverageDialog)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
