package com.velrevo.presentation.views.activities.addresses

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.address.AddressNotFoundFragment
import app.address.AddressesFoundFragment
import app.address.LocateAddressMapFragment
import app.di2.loadAccountModules
import com.velrevo.R
import com.velrevo.app.AppController
import com.velrevo.app.startManifestFirebase
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.countries.Country
import io.reactivex.android.plugins.RxAndroidPlugins
import app.address.AddressInputFragment
import app.contracts.CheckoutAddressService
import app.di2.RetrofitProvider
import app.prefs2.UserPrefs
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzn
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.InMemoryPlacesClient
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import stubs.backend.SavedAddress
import stubs.backend.account

/**
 * J18: a typed address is looked up for the city; one match goes to the map pin, several to the list, none to
 * the not-found form; the pin, moved, is named by the geocoding stand-in and its confirmation keeps the address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class AddressActivityTest {

    private val server = BackendStandIn.start(0)

    /**
     * Nullable so tearDown closes the screen only when a test got as far as building it.
     */
    private var screen: org.robolectric.android.controller.ActivityController<AddressActivity>? = null

    @After
    fun tearDown() {
        // Closed, the address screen's cart controller stops taking the cart events of the tests that follow.
        screen?.pause()?.stop()?.destroy()
        BackendStandIn.stop()
        // Clears any scheduler hooks set during the test, so the next test starts with the default
        // ones.
        RxAndroidPlugins.reset()
        // Sets CameraUpdateFactory's static zzf back to null through reflection, so static factory
        // state set by one test's PinMap does not reach the next.
        CameraUpdateFactory::class.java.getDeclaredField("zzf").apply { isAccessible = true }.set(null, null)
        // Removes the places a test added, so each one-field-city test sees only its own places.
        InMemoryPlacesClient.shared().clear()
    }

    /**
     * Set by open; reading it before open throws.
     */
    private lateinit var activity: AddressActivity

    /**
     * Polls the condition for up to 30 s, idling the main looper every 20 ms so that posted work
     * and results delivered on main can run. On timeout it returns without failing, so the
     * assertion that follows is what reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Opens the address screen for the country and city, as the address selection does, once the city list is in. */
    private fun open(country: Country, cityId: Int) {
        loadAccountModules(server.url("/api/").toString())
        loadKoinModules(module {
            single(named("retrofitGoogleMapsApi")) { RetrofitProvider(get(named("deviceId")), get()).createRetrofit(server.url("/maps/api/").toString()) }
        })
        // commit writes synchronously, so the country is stored before the screen is built and
        // reads it.
        GlobalContext.get().get<UserPrefs>().preferences.edit().putInt("country_id", country.id).commit()
        val app = RuntimeEnvironment.getApplication()
        startManifestFirebase() // the map pin's geocoding delay is read from Remote Config
        val intent = AddressActivity.createIntent(app, country = country, cityId = cityId, comeFromStore = false)
        // setup runs create, start and resume; the controller is kept so tearDown can close the
        // screen.
        activity = Robolectric.buildActivity(AddressActivity::class.java, intent).also { screen = it }.setup().get()
        // The search needs the city, selected once the city list has come from the stand-in.
        val input = activity.supportFragmentManager.fragments.filterIsInstance<AddressInputFragment>().first()
        waitFor { input.citySelector.selected != null }
    }

    /**
     * Null until a map fragment is attached, so it serves both as a wait condition and to reach
     * the pin.
     */
    private fun shownMap() = activity.supportFragmentManager.fragments.filterIsInstance<LocateAddressMapFragment>().firstOrNull()

    private fun search(number: String): Fragment? {
        open(Country(1, "Colombia", "co", "es", "velrevo.example", 0, "", "57"), 1)
        activity.findViewById<EditText>(R.id.edtAddressOne)!!.setText(number)
        activity.findViewById<EditText>(R.id.edtAddressTwo)!!.setText("15")
        activity.findViewById<EditText>(R.id.edtAddressThree)!!.setText("20")
        activity.findViewById<android.view.View>(R.id.btnSearchAddress)!!.performClick()
        // Whichever of the three result fragments is attached first is the search's outcome.
        fun shown() = activity.supportFragmentManager.fragments.firstOrNull { it is LocateAddressMapFragment || it is AddressNotFoundFragment || it is AddressesFoundFragment }
        waitFor { shown() != null }
        return shown()
    }

    /** Drags the shown map's pin to the point, waits for the name the geocoding gives it and confirms it. */
    private fun confirmPin(map: LocateAddressMapFragment, latitude: Double, longitude: Double, name: String): AddressSelected {
        val pin = PinMap()
        map.onMapReady(pin.map) // what the Maps SDK calls once it has drawn the map
        pin.dragTo(latitude, longitude)
        // The loading component showing the geocoded name means the pin's lookup has finished, so
        // confirming after this keeps that name.
        waitFor { map.binding!!.cvAddressLoadingComponent.text == name }
        map.binding!!.btnConfirmMarker.performClick()
        // peek leaves the started activity queued, so the next line can take it with
        // nextStartedActivity.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MarketplaceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The kept address is read from the service; !! fails the test if confirming kept none.
        return GlobalContext.get().get<CheckoutAddressService>().getSelectedAddress()!!
    }

    @Test
    fun aMovedPinIsNamedByGeocodingAndItsConfirmationKeepsTheAddress() {
        val kept = confirmPin(search("100") as LocateAddressMapFragment, 4.6560, -74.0553, "Carrera 7 # 72-41")
        assertEquals("Carrera 7 # 72-41", kept.addressText)
        // The pin's 4.6560 comes back as the text "4.656".
        assertEquals("4.656", kept.latitude)
    }

    @Test
    fun noMatchOpensTheNotFoundFormWhoseMapPinKeepsTheAddress() {
        val notFound = search("999") as AddressNotFoundFragment
        // The form's locate-in-map entry opens the pin; the name geocoded there, "Calle 100 #
        // 15-20", is the one kept.
        notFound.requireView().findViewById<android.view.View>(R.id.cnlLocateInMap)!!.performClick()
        waitFor { shownMap() != null }
        assertEquals("Calle 100 # 15-20", confirmPin(shownMap()!!, 4.6853, -74.0465, "Calle 100 # 15-20").addressText)
    }

    /** The search's list of matches for "100", with one more saved address that matches it. */
    private fun matchesWith(address: String): RecyclerView {
        BackendStandIn.data.account.addresses += SavedAddress(9, 2, 1, "Casa", address, "", "Chicó", "4.6855", "-74.0466", null, null)
        val list = (search("100") as AddressesFoundFragment).requireView().findViewById<RecyclerView>(R.id.rcvCoincidencesAddress)!!
        // Rows exist as children only after the list is measured and laid out; a 1000×2000 box
        // lets getChildAt reach the first rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list
    }

    @Test
    fun severalMatchesAreListedAndThePickedOneOpensItsPin() {
        // Row 1 is the second row; its text, "Calle 100 # 15-20 Torre 2", is expected as the pin's
        // name.
        matchesWith("Calle 100 # 15-20 Torre 2").getChildAt(1).performClick()
        waitFor { shownMap() != null }
        assertEquals("Calle 100 # 15-20 Torre 2", shownMap()!!.binding!!.cvAddressLoadingComponent.text)
    }

    @Test
    fun aListedMatchWithSurShowsTheTextAfterIt() {
        val text = matchesWith("Calle 100 # 15-20 sur Torre 2").getChildAt(1).findViewById<android.widget.TextView>(R.id.txvAddressText)!!.text.toString()
        // The row keeps the part after "sur", so "Calle 100 # 15-20 sur Torre 2" shows text ending
        // in "Torre 2".
        assertTrue(text, text.trim().endsWith("Torre 2"))
    }

    @Test
    fun aOneFieldCityOffersThePlacesOfTheTypedAddressAndThePickedOneOpensItsPin() {
        // A Mexican place with route and street-number parts; the pin's expected name, "Avenida
        // Reforma 222", is the route's long name followed by the number.
        InMemoryPlacesClient.shared().addPlace(Place("reforma-222", "Av. Reforma 222", "Av. Reforma 222, Juárez, 06600 Ciudad de México, MX",
            LatLng(19.4270, -99.1630), AddressComponents.newInstance(listOf(
                AddressComponent("Avenida Reforma", "Av. Reforma", listOf("route")), AddressComponent("222", "222", listOf("street_number")),
                AddressComponent("México", "MX", listOf("country"))))))
        open(Country(2, "México", "mx", "es", "velrevo.example", 2, "", "52"), 4)
        Thread.sleep(400) // the field's first value, its empty start, is let through the 300 ms debounce and skipped
        activity.findViewById<EditText>(R.id.edtAddressSingle)!!.setText("Reforma 222")
        val predictions = activity.findViewById<RecyclerView>(R.id.rcvPredictions)!!
        // Predictions arrive only after the debounce, so the test waits for the adapter to fill.
        waitFor { (predictions.adapter?.itemCount ?: 0) > 0 }
        predictions.measure(0, 0)
        predictions.layout(0, 0, 1000, 2000)
        predictions.getChildAt(0).performClick()
        waitFor { shownMap() != null }
        assertEquals("Avenida Reforma 222", shownMap()!!.binding!!.cvAddressLoadingComponent.text)
    }

    @Test
    fun aOneFieldCityOffersOnlyThePlacesOfItsCountry() {
        // Two places share the text "Av. Reforma 222": this one is in MX, the next in CO.
        InMemoryPlacesClient.shared().addPlace(Place("reforma-222", "Av. Reforma 222", "Av. Reforma 222, Juárez, 06600 Ciudad de México, MX",
            LatLng(19.4270, -99.1630), AddressComponents.newInstance(listOf(AddressComponent("México", "MX", listOf("country"))))))
        InMemoryPlacesClient.shared().addPlace(Place("reforma-222-co", "Av. Reforma 222", "Av. Reforma 222, Ciudad de México, Bogotá, CO",
            LatLng(4.6097, -74.0817), AddressComponents.newInstance(listOf(AddressComponent("Colombia", "CO", listOf("country"))))))
        open(Country(2, "México", "mx", "es", "velrevo.example", 2, "", "52"), 4)
        Thread.sleep(400) // the field's first value, its empty start, is let through the 300 ms debounce and skipped
        activity.findViewById<EditText>(R.id.edtAddressSingle)!!.setText("Reforma 222")
        val predictions = activity.findViewById<RecyclerView>(R.id.rcvPredictions)!!
        waitFor { (predictions.adapter?.itemCount ?: 0) > 0 }
        // Only the MX place is offered for the Mexican city; the CO one is left out.
        assertEquals(1, predictions.adapter!!.itemCount)
    }

    /**
     * The Maps SDK's side, which needs Play services that Robolectric has not: a map whose camera follows
     * the pin that the test drags, then tells the screen the camera is idle, as a user's drag ends.
     */
    private class PinMap {
        /**
         * The point the map reports as its camera; it starts at 0,0 until moveCamera or dragTo
         * sets it.
         */
        private var target = LatLng(0.0, 0.0)
        /**
         * The listener the screen registers; it is set only once onMapReady has run, so dragTo
         * must come after it.
         */
        private var idle: zzn? = null
        val map: GoogleMap

        init {
            // The proxied factory's newLatLngZoom only wraps its LatLng, so when the screen passes
            // that update to moveCamera, target becomes that point.
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { name, args ->
                if (name == "newLatLngZoom") ObjectWrapper.wrap(args[0]) else null
            })
            // getCameraPosition reports target at zoom 17, setMapStyle reports success, and every
            // other call returns null.
            map = GoogleMap(proxy(IGoogleMapDelegate::class.java) { name, args ->
                when (name) {
                    "getCameraPosition" -> CameraPosition(target, 17f, 0f, 0f)
                    "moveCamera" -> { target = ObjectWrapper.unwrap(args[0] as IObjectWrapper) as LatLng; null }
                    "setMapStyle" -> true
                    "setOnCameraIdleListener" -> { idle = args[0] as zzn; null }
                    else -> null
                }
            })
        }

        fun dragTo(latitude: Double, longitude: Double) {
            target = LatLng(latitude, longitude)
            // !! fails here if onMapReady was not called first.
            idle!!.onCameraIdle()
        }

        /**
         * Builds a dynamic proxy that sends each interface call to answer by method name, passing
         * an empty array when the call has no arguments.
         */
        private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args ?: emptyArray()) })
    }
}
