/*
 * Robolectric tests cover CreditCardActivity, the card wizard of the checkout, against
 * BackendStandIn. The first test signs in user 1, sets store 101 and zone 11, stores one document
 * type, and opens the wizard for a credit card paid online. It walks the pager: each step types
 * one field, taps next and waits for the page to move. It then checks that the new card reached
 * the backend's cart-checkout cards and that BillingActivity was started. The second test writes
 * navigation errors straight into the checkout view model and reads the message of the latest
 * dialog.
 */
package com.velrevo.presentation.views.activities.checkout

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.prefs2.UserPreferences
import app.state.NavigationResult
import com.velrevo.R
import com.velrevo.app.startManifestFirebase
import com.velrevo.domain.models.paymentmethod.PaymentMethodSelected
import com.velrevo.data.db.dao.DocumentTypeDao
import com.velrevo.data.db.entities.DocumentTypeEntity
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import stubs.backend.cartCheckout

/** J14: a new card typed step by step in the card form (with the holder's document) is added on the stand-in and the checkout goes on to billing. */
@RunWith(RobolectricTestRunner::class)
class CreditCardActivityTest {

    /**
     * Each test starts BackendStandIn itself; only the stop is shared here.
     */
    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * Runs every task queued on the Robolectric main looper, which is how posted UI work and
     * observers run in these tests.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aNewCardIsAddedThroughTheSteps() {
        BackendStandIn.start()
        startManifestFirebase()
        GlobalContext.get().get<UserPreferences>().apply { setAuthToken("access-1"); setUserId(1) }
        RuntimeEnvironment.getApplication().getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit()
            .putInt("storeId", 101).putInt("zoneId", 11).commit()
        // The pattern accepts 6 to 10 digits, so the "1020304050" typed at the last step is valid
        // for this type.
        GlobalContext.get().get<DocumentTypeDao>().insert(listOf(DocumentTypeEntity(1, "CC", "Cédula de ciudadanía", "Persona", "^[0-9]{6,10}$")))
            .subscribeOn(Schedulers.io()).blockingAwait()
        val intent = Intent(RuntimeEnvironment.getApplication(), CreditCardActivity::class.java)
            .putExtra("PARAMETER_PAYMENT_METHOD_TC", PaymentMethodSelected("Tarjeta de crédito", "Tarjeta de crédito", null))
            .putExtra("PAYMENT_LOCATION", "Pago en línea")
        val activity = Robolectric.buildActivity(CreditCardActivity::class.java, intent).setup().get()
        idle()
        val pager = activity.binding.vpWizardCreditCard
        val steps = listOf(R.id.tieNumberCreditCard to "4242424242424242", R.id.tieNameCreditCard to "Ana Gómez",
            R.id.tieExpirationDateCreditCard to "12/30", R.id.tieCodeSecurity to "123", R.id.tieIdentification to "1020304050")
        // When the screen already holds a valid document, the identification step is left out and
        // only the first four steps are typed.
        for ((field, text) in steps.take(if (activity.documentValid) 4 else 5)) {
            val page = pager.currentItem
            activity.findViewById<EditText>(field)!!.setText(text)
            idle()
            activity.findViewById<View>(R.id.btnNextFieldCreditCard)!!.performClick()
            // repeat cannot break, but once the page index has changed the remaining rounds do
            // nothing. The wait is at most 100 × 50 ms.
            repeat(100) { if (pager.currentItem == page) { Thread.sleep(50); idle() } }
            Thread.sleep(500)
        }
        // The installments step, when the zone offers installments, keeps its first choice.
        if (BackendStandIn.data.cartCheckout.cards.size < 2) activity.findViewById<View>(R.id.btnNextFieldCreditCard)!!.performClick()
        repeat(100) { if (BackendStandIn.data.cartCheckout.cards.size < 2) { Thread.sleep(50); idle() } }
        // The backend already holds user 1's card ending in 1111. The typed 4242424242424242 must
        // be added after it as "4242".
        assertEquals(listOf("1111", "4242"), BackendStandIn.data.cartCheckout.cards.filter { it.userId == 1 }.map { it.lastFour })
        // Polls up to 50 × 50 ms for the next screen to start.
        repeat(50) { if (shadowOf(activity).peekNextStartedActivity() == null) { Thread.sleep(50); idle() } }
        assertEquals(BillingActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun aNavigationErrorShowsItsMessageOrResource() {
        BackendStandIn.start()
        startManifestFirebase()
        val intent = Intent(RuntimeEnvironment.getApplication(), CreditCardActivity::class.java)
            .putExtra("PARAMETER_PAYMENT_METHOD_TC", PaymentMethodSelected("Tarjeta de crédito", "Tarjeta de crédito", null))
            .putExtra("PAYMENT_LOCATION", "Pago en línea")
        val activity = Robolectric.buildActivity(CreditCardActivity::class.java, intent).setup().get()
        idle()
        // The activity's observer is expected to turn an ErrorResource into a dialog whose message
        // is that string resource.
        activity.checkoutViewModel.navigationState.value = NavigationResult.ErrorResource(R.string.error_request)
        idle()
        assertEquals(activity.getString(R.string.error_request),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // A later ErrorMessage opens a new dialog, and getLatestDialog returns that newer one.
        activity.checkoutViewModel.navigationState.value = NavigationResult.ErrorMessage("La tarjeta fue rechazada")
        idle()
        assertEquals("La tarjeta fue rechazada", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
