package com.velrevo.presentation.views.activities

import android.widget.TextView
import app.usecases.ConfigUseCase
import com.velrevo.R
import com.velrevo.app.chooseCountryAndCity
import com.velrevo.app.idleUntil
import com.velrevo.app.nextScreen
import com.velrevo.presentation.views.activities.checkout.BillingActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn

/**
 * Issue 23, point 1: the chosen country's config (its document types among its settings) is loaded
 * where the app keeps the country and city, so the billing step offers the country's documents.
 */
@RunWith(RobolectricTestRunner::class)
class ChosenCountryConfigTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
    }

    /** The document type the billing step shows once it has read the kept ones. */
    private fun billingDocument(): String {
        val billing = Robolectric.buildActivity(BillingActivity::class.java).setup().get()
        idleUntil { billing.personDocumentTypeDialog.getItemCount() > 0 }
        return billing.findViewById<TextView>(R.id.tvSelectedIdentityDocument)!!.text.toString()
    }

    @Test
    fun choosingColombiaAndBogotaAfterTheSplashLoadsColombiasConfig() {
        // Bogotá's row, under the title the app gives city 1.
        val marketplace = chooseCountryAndCity("Colombia", app.getString(R.string.cities_title_city_one))
        assertEquals(MarketplaceActivity::class.java.name, marketplace.component!!.className)
        // The config loads in the background while the marketplace opens (Room refuses the main thread).
        idleUntil { var kept = 0; Thread { kept = GlobalContext.get().get<ConfigUseCase>().getPersonDocumentTypes().size }.apply { start(); join() }; kept > 0 }
        assertEquals("CC", billingDocument())
    }

    @Test
    fun aReturningUserWhoseConfigIsNotKeptHasItLoadedByTheSplash() {
        // What choosing Colombia and Bogotá kept before the config was loaded there.
        app.getSharedPreferences("configPreferences", 0).edit()
            .putInt("country_id", 1).putString("country_code", "co").putInt("city_id", 1).commit()
        val marketplace = nextScreen(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertEquals(MarketplaceActivity::class.java.name, marketplace.component!!.className)
        assertEquals("CC", billingDocument())
    }
}
