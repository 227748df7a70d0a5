/*
 * Robolectric tests cover ShippingDataActivity in the checkout, with BackendStandIn, user 1 signed
 * in and store 101. open writes a selected address into "addressPreferences" and launches the
 * screen in "checkout" mode, optionally as a new user. fill types all six fields and taps
 * continue, so each call is one submission. The tests check how submissions end:
 * DeliveryTimesActivity starts for valid data, or an invalid email, a blank neighbourhood or a
 * missing policy acceptance keeps the screen. After Colombia is chosen, the typed neighbourhood
 * and detail are saved into the selected address. The last test shows navigation errors as
 * dialogs.
 */
package com.velrevo.presentation.views.activities.checkout

import com.velrevo.app.startManifestFirebase
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.prefs2.UserPreferences
import app.state.NavigationResult
import app.usecases.AddressSelectionProvider
import com.velrevo.app.FirstRun
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** J13: the shipping data of the signed-in user's selected address, then the delivery times. */
@RunWith(RobolectricTestRunner::class)
class ShippingDataActivityTest {

    /**
     * The Robolectric application, used for preferences, intents and string resources.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        startManifestFirebase()
        GlobalContext.get().get<UserPreferences>().apply { setAuthToken("access-1"); setUserId(1) }
        app.getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit()
            .putInt("storeId", 101).putString("storeIdModality", "101").commit()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * Each round runs the looper and then checks done, with at most 100 rounds of 50 ms (about 5
     * s). On timeout it returns silently, and the assertion that follows reports the failure.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The checkout's shipping step for the user's selected address. */
    private fun open(newUser: Boolean = false): ShippingDataActivity {
        // commit() writes synchronously, so the address is in place before the activity reads it
        // during setup.
        app.getSharedPreferences("addressPreferences", Context.MODE_PRIVATE).edit()
            .putLong("id", 7).putString("address", "Calle 1 # 2-3").putString("label", "Casa")
            .putString("latitude", "4.71").putString("longitude", "-74.07").putInt("city_id", 1).commit()
        // "screen" is set to "checkout" and NEW_USER to false unless a test asks otherwise.
        return Robolectric.buildActivity(ShippingDataActivity::class.java,
            Intent(app, ShippingDataActivity::class.java).putExtra("screen", "checkout").putExtra("NEW_USER", newUser)).setup().get()
    }

    /**
     * The neighbourhood and detail default to valid values, so a test overrides only the field it
     * checks.
     */
    private fun ShippingDataActivity.fill(email: String, neighborhood: String = "Chicó", detail: String = "Apto 4") {
        findViewById<EditText>(R.id.tieFirstName)!!.setText("Ana")
        findViewById<EditText>(R.id.tieLastName)!!.setText("Gómez")
        findViewById<EditText>(R.id.tieEmail)!!.setText(email)
        findViewById<EditText>(R.id.tieNeighborhood)!!.setText(neighborhood)
        findViewById<EditText>(R.id.tieAddressDetail)!!.setText(detail)
        findViewById<EditText>(R.id.tiePlace)!!.setText("Casa")
        findViewById<View>(R.id.btnContinue)!!.performClick()
    }

    @Test
    fun continuingWithTheAddressDetailsGoesOnToTheDeliveryTimes() {
        val activity = open()
        activity.fill("ana@correo.co")
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(DeliveryTimesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anInvalidEmailIsMarkedAndTheCheckoutStays() {
        val activity = open()
        // "ana-correo" has no "@", so the email check must reject it.
        activity.fill("ana-correo")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.warning_email_invalid), activity.findViewById<TextInputLayout>(R.id.tilEmail)!!.error)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** With Colombia chosen from the stand-in's countries, its checks and its save apply. */
    @Test
    fun withColombiaChosenAnEmptiedNeighbourhoodIsMarkedAndTheTypedDetailsAreKept() {
        // The test relies on choosing Colombia and city one here for the neighbourhood check and
        // the address save below to apply.
        FirstRun().apply { toMarketplace("Colombia", app.getString(R.string.cities_title_city_one)) }.close()
        val activity = open()
        // A neighbourhood of a single space must count as empty.
        activity.fill("ana@correo.co", neighborhood = " ")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.error_empty_field), activity.findViewById<TextInputLayout>(R.id.tilNeighborhood)!!.error)
        assertNull(shadowOf(activity).nextStartedActivity)

        Thread.sleep(600) // past the button's 500 ms throttle
        activity.fill("ana@correo.co", "El Nogal", "Torre B, oficina 804")
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        // The !! fails the test if no address is selected after the second submission.
        val kept = GlobalContext.get().get<AddressSelectionProvider>().getSelectedAddress()!!
        // Both typed values, the neighbourhood and the address detail, must be stored on the
        // selected address.
        assertEquals(listOf("El Nogal", "Torre B, oficina 804"), listOf(kept.neighborhood, kept.addressFurther))
    }

    @Test
    fun doneOnThePlaceFieldStaysUntilThePrivacyPolicyIsAccepted() {
        // As a new user, the screen is expected to hold back until the privacy policy is accepted.
        val activity = open(newUser = true)
        activity.findViewById<EditText>(R.id.tieFirstName)!!.setText("Ana")
        activity.findViewById<EditText>(R.id.tieLastName)!!.setText("Gómez")
        activity.findViewById<EditText>(R.id.tieEmail)!!.setText("ana@correo.co")
        activity.findViewById<EditText>(R.id.tieNeighborhood)!!.setText("Chicó")
        activity.findViewById<EditText>(R.id.tieAddressDetail)!!.setText("Apto 4")
        // The submission comes from the IME Done action on the place field, not from the continue
        // button.
        activity.findViewById<EditText>(R.id.tiePlace)!!.apply { setText("Casa") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // This waits the full timeout for a start that must not happen, so an asynchronous start
        // would still be caught by the assertion below.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aNavigationErrorShowsItsMessageOrResource() {
        val activity = open()
        // Each value posted to navigationState is expected to open a new dialog, and
        // getLatestDialog reads the most recent one.
        activity.checkoutViewModel.navigationState.value = NavigationResult.ErrorMessage("La dirección no tiene cobertura")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("La dirección no tiene cobertura", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        activity.checkoutViewModel.navigationState.value = NavigationResult.ErrorResource(R.string.error_request)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.error_request),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
