/*
 * Runs ClosedStoreActivity under Robolectric and checks its continue button. The button always
 * starts MarketplaceActivity, and it stores the address passed in the EXTRA_ADDRESS_SELECTED extra
 * in the CheckoutAddressService that GlobalContext resolves. Rx io and main-thread work is forced
 * onto the trampoline scheduler before each test and reset after, so the click's work is finished
 * before the assertions read its results.
 */
package com.velrevo.presentation.views.activities

import android.content.Intent
import android.os.Looper
import app.contracts.CheckoutAddressService
import com.velrevo.R
import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.countries.Country
import com.velrevo.presentation.models.FullAddressData
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J2: the store of the chosen address is closed: the address is kept and the marketplace opens. */
@RunWith(RobolectricTestRunner::class)
class ClosedStoreActivityTest {

    @Before
    fun setUp() {
        // With trampoline schedulers the activity's Rx chains run synchronously on the calling
        // thread, so no waiting on a background thread is needed after the click.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Resets both plugin hooks, so later test classes get their usual schedulers back.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun theAddressIsKeptAndTheMarketplaceOpens() {
        // Country 1, code co and city 1 are written with commit, which is synchronous, before the
        // activity is built and reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", 0).edit()
            .putInt("country_id", 1).putString("country_code", "co").putInt("city_id", 1).commit()
        val data = FullAddressData(
            AddressSelected(label = "Oficina", addressText = "Carrera 7 # 72-10"), City(id = 1, city = "Bogotá"),
            Country(1, "Colombia", "CO", "es", "co", 0, "", "+57")
        )
        // setup takes the activity through create, start and resume with the chosen address in its
        // intent.
        val activity = Robolectric.buildActivity(
            ClosedStoreActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ClosedStoreActivity::class.java).putExtra("EXTRA_ADDRESS_SELECTED", data)
        ).setup().get()
        activity.findViewById<android.view.View>(R.id.btnClosedStoreContinue)!!.performClick()
        // Runs whatever the click posted to the main looper before the started activity and the
        // kept address are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MarketplaceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The service comes from the global Koin context, the same one the activity uses, so it
        // shows what the click stored.
        assertEquals("Carrera 7 # 72-10", GlobalContext.get().get<CheckoutAddressService>().getSelectedAddress()!!.addressText)
    }

    @Test
    fun withoutAnAddressTheMarketplaceOpensAndNoneIsKept() {
        // Built with no intent extras, so the activity has no address to keep.
        val activity = Robolectric.buildActivity(ClosedStoreActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.btnClosedStoreContinue)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MarketplaceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // orEmpty turns a null address or null text into an empty string, so both count as no
        // address kept.
        assertEquals("", GlobalContext.get().get<CheckoutAddressService>().getSelectedAddress()?.addressText.orEmpty())
    }
}
