/*
 * Checks that the chosen country's document types reach the billing step, with BillingActivity's
 * selected identity document as the visible result. In the first test, FirstRun picks Colombia and
 * the first city after the splash. A separate thread then polls ConfigUseCase until at least one
 * person document type is stored, and billing must show "CC". In the second test, the country and
 * city are already in configPreferences; the splash must lead straight to MarketplaceActivity, and
 * billing must still show "CC".
 */
package com.velrevo.presentation.views.activities

import android.widget.TextView
import app.usecases.ConfigUseCase
import com.velrevo.R
import com.velrevo.app.FirstRun
import com.velrevo.app.idleUntil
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
 * The chosen country's config (its document types among its settings) is loaded
 * where the app keeps the country and city, so the billing step offers the country's documents.
 */
@RunWith(RobolectricTestRunner::class)
class ChosenCountryConfigTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * run is closed in tearDown before the backend stops.
     */
    private val run = FirstRun()

    @Before
    fun setUp() {
        BackendStandIn.start()
    }

    @After
    fun tearDown() {
        run.close()
        BackendStandIn.stop()
    }

    /** The document type the billing step shows once it has read the kept ones. */
    private fun billingDocument(): String {
        val billing = Robolectric.buildActivity(BillingActivity::class.java).setup().get()
        // The label is read only after the person document dialog has items, so it reflects the
        // stored types rather than an empty start.
        idleUntil { billing.personDocumentTypeDialog.getItemCount() > 0 }
        return billing.findViewById<TextView>(R.id.tvSelectedIdentityDocument)!!.text.toString()
    }

    @Test
    fun choosingColombiaAndBogotaAfterTheSplashLoadsColombiasConfig() {
        run.toMarketplace("Colombia", app.getString(R.string.cities_title_city_one))
        // The config loads in the background while the marketplace opens (Room refuses the main thread).
        idleUntil { var kept = 0; Thread { kept = GlobalContext.get().get<ConfigUseCase>().getPersonDocumentTypes().size }.apply { start(); join() }; kept > 0 }
        // In the poll above, kept is written on the worker thread and read after join(), and join
        // makes that write visible. Polling stops once at least one type is stored.
        assertEquals("CC", billingDocument())
    }

    @Test
    fun aReturningUserWhoseConfigIsNotKeptHasItLoadedByTheSplash() {
        // What choosing Colombia and Bogotá kept before the config was loaded there.
        app.getSharedPreferences("configPreferences", 0).edit()
            .putInt("country_id", 1).putString("country_code", "co").putInt("city_id", 1).commit()
        // run.open starts the first screen, and run.next gives the activity reached from it. That
        // activity must be MarketplaceActivity, with no country or city screens in between.
        assertEquals(MarketplaceActivity::class.java, run.next<android.app.Activity>(run.open<android.app.Activity>()).javaClass)
        assertEquals("CC", billingDocument())
    }
}
