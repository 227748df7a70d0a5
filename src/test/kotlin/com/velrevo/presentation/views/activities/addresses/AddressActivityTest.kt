package com.velrevo.presentation.views.activities.addresses

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.address.AddressNotFoundFragment
import app.address.AddressesFoundFragment
import app.address.LocateAddressMapFragment
import app.di2.loadAccountModules
import com.velrevo.R
import com.velrevo.app.AppController
import com.velrevo.app.startManifestFirebase
import com.velrevo.domain.models.countries.Country
import io.reactivex.android.plugins.RxAndroidPlugins
import app.address.AddressInputFragment
import org.junit.After
import org.junit.Assert.assertTrue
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

/** J18: a typed address is looked up for the city; one match goes to the map pin, several to the list, none to the not-found form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class AddressActivityTest {

    private val server = BackendStandIn.start(0)

    @After
    fun tearDown() {
        BackendStandIn.stop()
        RxAndroidPlugins.reset()
    }

    private fun search(number: String): Fragment? {
        loadAccountModules(server.url("/api/").toString())
        val app = RuntimeEnvironment.getApplication()
        startManifestFirebase() // the map pin's geocoding delay is read from Remote Config
        val country = Country(1, "Colombia", "co", "es", "velrevo.example", 0, "", "57")
        val intent = AddressActivity.createIntent(app, country = country, cityId = 1, comeFromStore = false)
        val activity = Robolectric.buildActivity(AddressActivity::class.java, intent).setup().get()
        // The search needs the city, selected once the city list has come from the stand-in.
        val input = activity.supportFragmentManager.fragments.filterIsInstance<AddressInputFragment>().first()
        val loaded = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (input.citySelector.selected == null && System.currentTimeMillis() < loaded)
        activity.findViewById<EditText>(R.id.edtAddressOne)!!.setText(number)
        activity.findViewById<EditText>(R.id.edtAddressTwo)!!.setText("15")
        activity.findViewById<EditText>(R.id.edtAddressThree)!!.setText("20")
        activity.findViewById<android.view.View>(R.id.btnSearchAddress)!!.performClick()
        val end = System.currentTimeMillis() + 30_000
        var shown: Fragment? = null
        while (shown == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            shown = activity.supportFragmentManager.fragments.firstOrNull { it is LocateAddressMapFragment || it is AddressNotFoundFragment || it is AddressesFoundFragment }
        }
        return shown
    }

    @Test
    fun oneMatchOpensTheMapPin() = assertTrue(search("100") is LocateAddressMapFragment)

    @Test
    fun noMatchOpensTheNotFoundForm() = assertTrue(search("999") is AddressNotFoundFragment)

    @Test
    fun severalMatchesAreListed() {
        BackendStandIn.data.account.addresses += SavedAddress(9, 2, 1, "Casa", "Calle 100 # 15-20 Torre 2", "", "Chicó", "4.6855", "-74.0466", null, null)
        assertTrue(search("100") is AddressesFoundFragment)
    }
}
