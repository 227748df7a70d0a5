/*
 * Exercises the address picker against a BackendStandIn server that is created with each test
 * instance. Every call to open loads the account Koin modules against that server's URL,
 * optionally seeds a kept address and a login, and preloads countries. It then builds the activity
 * and waits until the city field is enabled before the test acts. Every controller built,
 * including the city picker's, is collected so that tearDown can close all of them before the
 * server stops. Lists are measured and laid out by hand so that child views exist at the positions
 * that get clicked.
 */
package com.velrevo.presentation.views.activities.addresses

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.contracts.CheckoutAddressService
import app.di2.loadAccountModules
import app.prefs2.UserPreferences
import app.usecases.CountriesUseCase
import com.velrevo.R
import com.velrevo.app.AppController
import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.countries.Country
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.StoreIdentificationData
import com.velrevo.presentation.views.shoppingcart.ShoppingCartActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import org.robolectric.RuntimeEnvironment
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import stubs.backend.BackendStandIn

/**
 * J18/J2: the user's addresses in the kept country and city come from the backend stand-in; a pick
 * is kept, another city can be chosen, and a new address is written for the country and city.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class SelectAddressActivityTest {

    /**
     * The server is started when the test instance is constructed, and JUnit builds a new instance
     * for each test. Its URL feeds the account modules in open.
     */
    private val server = BackendStandIn.start(0)
    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // Closes every screen built during the test, in lifecycle order, before the server and the
        // Rx hooks are reset.
        controllers.forEach { it.pause().stop().destroy() }
        BackendStandIn.stop()
        RxAndroidPlugins.reset()
    }

    /**
     * Polls the condition every 20 ms while idling the main looper, so posted results can land.
     * After 30 seconds it returns silently, and the next assertion fails instead.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun open(loggedIn: Boolean, kept: AddressSelected? = null, intent: Intent? = null): SelectAddressActivity {
        // Koin modules are reloaded on each open, so the services point at this test's server URL.
        loadAccountModules(server.url("/api/").toString())
        // The kept address is set before the screen is built, so the screen sees it when it loads.
        kept?.let { GlobalContext.get().get<CheckoutAddressService>().setSelectedAddress(it) }
        // The token and user id make the screen load this user's saved addresses. A guest has no
        // saved addresses.
        if (loggedIn) GlobalContext.get().get<UserPreferences>().apply { setAuthToken("access-1"); setUserId(1) }
        // The countries screen has kept the country list before this screen opens.
        GlobalContext.get().get<CountriesUseCase>().getCountries().subscribeOn(Schedulers.io()).blockingGet()
        val activity = Robolectric.buildActivity(SelectAddressActivity::class.java, intent).setup().also { controllers += it }.get()
        // The tests start from an enabled city field. The country-without-cities test waits for
        // the opposite state.
        waitFor { activity.binding.txvCity.isEnabled }
        return activity
    }

    /**
     * measure and layout with fixed bounds create the child views. getChildAt takes a laid-out
     * child index, which equals the adapter position only while the list is not scrolled.
     */
    private fun RecyclerView.clickRow(position: Int) {
        measure(0, 0)
        layout(0, 0, 1000, 2000)
        getChildAt(position).performClick()
    }

    @Test
    fun theCityAddressesAreListedAndAPickIsKept() {
        val activity = open(loggedIn = true)
        // The logged-in user has two saved addresses in the kept city on the server.
        waitFor { activity.binding.rcvAddresses.adapter?.itemCount == 2 }

        activity.binding.rcvAddresses.clickRow(1)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // Without store or checkout extras, a pick leads to the marketplace.
        assertEquals(MarketplaceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Tapping the second row keeps that row's address in the checkout service.
        assertEquals("Carrera 7 # 72-41", GlobalContext.get().get<CheckoutAddressService>().getSelectedAddress()!!.addressText)
    }

    @Test
    fun anotherCityFromTheCityListShowsItsAddresses() {
        val activity = open(loggedIn = true)
        waitFor { activity.binding.rcvAddresses.adapter?.itemCount == 2 }
        activity.binding.txvCity.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // The city field starts the city picker for a result with this request code. The same
        // intent is then built as its own screen.
        assertEquals(840, request.requestCode)
        val cities = Robolectric.buildActivity(SelectCityActivity::class.java, request.intent).setup().also { controllers += it }.get()
        cities.findViewById<RecyclerView>(R.id.rcvCities)!!.clickRow(1)
        shadowOf(Looper.getMainLooper()).idle()
        // The city screen sets this result code on a pick, and the test feeds the same code back
        // to the address screen.
        assertEquals(2, shadowOf(cities).resultCode)
        assertEquals("Medellín", shadowOf(cities).resultIntent.getParcelableExtra<City>("city")!!.city)

        // Delivering the picked city reloads the addresses for that city. This user has none
        // there, so the list empties and the empty text shows.
        shadowOf(activity).receiveResult(request.intent, 2, shadowOf(cities).resultIntent)
        assertEquals(0, activity.binding.rcvAddresses.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.binding.txvEmptyAddresses.visibility)
    }

    @Test
    fun aGuestWithoutAddressAddsOneForTheCountryAndCity() {
        val activity = open(loggedIn = false)
        // A guest has no saved addresses, so the empty text shows straight after open.
        assertEquals(View.VISIBLE, activity.binding.txvEmptyAddresses.visibility)

        activity.binding.btnAddAddress.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AddressActivity::class.java.name, intent.component!!.className)
        // The new-address screen receives the country and city the picker loaded, both with id 1.
        assertEquals(1, intent.getParcelableExtra<Country>("EXTRA_COUNTRY")!!.id)
        assertEquals(1, intent.getIntExtra("EXTRA_CITY_ID", 0))
    }

    @Test
    fun theKeptAddressIsListedFirstWhenItIsNotAmongTheSavedOnes() {
        // Id 50 is not among the server's two saved addresses, so the list grows to three, with
        // the kept address first and checked.
        val kept = AddressSelected(id = 50, label = "Donde mamá", addressText = "Calle 80 # 10-20", latitude = "4.66", longitude = "-74.05", cityId = 1)
        val activity = open(loggedIn = true, kept = kept)
        waitFor { activity.binding.rcvAddresses.adapter?.itemCount == 3 }
        // The list is laid out here without clicking, so that row 0 has a child view to read.
        activity.binding.rcvAddresses.measure(0, 0)
        activity.binding.rcvAddresses.layout(0, 0, 1000, 2000)
        val first = activity.binding.rcvAddresses.getChildAt(0)
        assertEquals("Donde mamá", first.findViewById<TextView>(R.id.txvNameAddress)!!.text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.imvCheck)!!.visibility)
    }

    @Test
    fun aCountryWithoutCitiesClearsTheCityAndSaysSo() {
        val activity = open(loggedIn = false)
        val other = Country(9, "Chile", "CL", "es", "cl", 0, "", "+56")
        activity.binding.txvCountry.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectCountryActivity::class.java.name, request.intent.component!!.className)
        // Country 9 comes back from the country picker with result code 1, and the server has no
        // cities for it.
        shadowOf(activity).receiveResult(request.intent, 1, Intent().putExtra("country", other))
        // The city field becomes disabled and empty, and an alert explains that there are no
        // cities.
        waitFor { !activity.binding.txvCity.isEnabled }
        assertEquals("", activity.binding.txvCity.text.toString())
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!
        assertEquals(activity.getString(R.string.error_no_cities), message.text.toString())
    }

    @Test
    fun aPickFromCheckoutIsValidatedForTheStoreAndReturnsToTheCart() {
        val store = StoreIdentificationData("101", "Velrevo Súper", false, "Velrevo", StoreStatus.AVAILABLE)
        // The store extra and both come-from flags make a pick validate against the store and
        // return to the cart instead of opening the marketplace.
        val activity = open(loggedIn = true, intent = Intent(RuntimeEnvironment.getApplication(), SelectAddressActivity::class.java)
            .putExtra("EXTRA_STORE", store).putExtra("EXTRA_COME_FROM_STORE", true).putExtra("EXTRA_COME_FROM_CHECKOUT", true))
        waitFor { activity.binding.rcvAddresses.adapter?.itemCount == 2 }

        // Row 0 holds the first saved address. Once it passes validation it is kept and the cart
        // opens.
        activity.binding.rcvAddresses.clickRow(0)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ShoppingCartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("Calle 100 # 15-20", GlobalContext.get().get<CheckoutAddressService>().getSelectedAddress()!!.addressText)
    }
}
