/*
 * Runs the no-coverage screen under Robolectric with a store extra and an optional address extra.
 * Each test taps one of the two panel buttons and checks which screen starts next, and that the
 * screen finishes. In one case it also checks that the address passed in is now held by the
 * checkout service. The Rx hooks set in setUp must be reset in tearDown so that later test classes
 * get normal schedulers.
 */
package com.velrevo.presentation.views.activities.addresses

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.contracts.CheckoutAddressService
import com.velrevo.R
import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.StoreStatus
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.countries.Country
import com.velrevo.presentation.models.FullAddressData
import com.velrevo.presentation.models.StoreIdentificationData
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J2: the store does not cover the address but others do: the address is kept and the marketplace
 * opens, or the user goes to choose another address.
 */
@RunWith(RobolectricTestRunner::class)
class NotCoverageGoOtherStoreActivityTest {

    /**
     * This is passed as the current store, and its name must appear in the panel title.
     */
    private val store = StoreIdentificationData("101", "Velrevo Súper", false, "Velrevo", StoreStatus.UNAVAILABLE)
    private val address = AddressSelected(label = "Casa", addressText = "Calle 80 # 10-20", latitude = "4.66", longitude = "-74.05")
    private val colombia = Country(1, "Colombia", "CO", "es", "co", 0, "", "+57")

    @Before
    fun setUp() {
        // With trampoline, io and main-thread work run synchronously inside the click, so the test
        // needs no polling loop before it asserts.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // The screen reads the kept country and city ids from these preferences. commit writes
        // them synchronously, so they are present before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", 0).edit()
            .putInt("country_id", 1).putString("country_code", "co").putInt("city_id", 1).commit()
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * setup() takes the activity through create, start and resume. A null data extra means there
     * is no address to keep.
     */
    private fun open(data: FullAddressData?) = Robolectric.buildActivity(
        NotCoverageGoOtherStoreActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), NotCoverageGoOtherStoreActivity::class.java)
            .putExtra("EXTRA_CURRENT_STORE", store).putExtra("EXTRA_GO_TO_OTHER_STORE_DATA", data)
    ).setup().get()

    @Test
    fun theAddressIsKeptAndTheMarketplaceOpens() {
        val activity = open(FullAddressData(address, City(id = 1, city = "Bogotá"), colombia))
        assertTrue(activity.findViewById<TextView>(R.id.txvPanelTitle)!!.text.contains("Velrevo Súper"))
        activity.findViewById<android.view.View>(R.id.btnPanelSecondary)!!.performClick()
        // Idling the main looper runs any posted work, so the started activity and the finish are
        // recorded before the assertions run.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MarketplaceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // Reading the address back from the service held by Koin shows that the click stored the
        // address passed in, not only that it navigated.
        assertEquals("Calle 80 # 10-20", GlobalContext.get().get<CheckoutAddressService>().getSelectedAddress()!!.addressText)
    }

    @Test
    fun aGuestWithoutAddressesGoesToWriteOne() {
        // With no address data, the primary button sends the user to write a new address.
        val activity = open(null)
        activity.findViewById<android.view.View>(R.id.btnPanelPrimary)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AddressActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
