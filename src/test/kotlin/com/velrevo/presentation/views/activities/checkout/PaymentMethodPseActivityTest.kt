/*
 * Robolectric tests cover the PSE payment form against BackendStandIn, with user 1 signed in,
 * store 101 and zone 11. The CC and NIT document types are stored before each test. submit opens
 * the form and waits until the bank name and the person document types have loaded. It checks the
 * defaults, picks the second bank from the "BANKS_DIALOG" list, types a name and the given
 * document, and taps continue. The tests then check that a valid payer moves on to BillingActivity
 * with the bank code and number saved in "checkoutPreferences". They also check that a badly
 * formed number gets a field error and that a form destroyed during loading gets no document
 * types.
 */
package com.velrevo.presentation.views.activities.checkout

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.prefs2.UserPreferences
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R
import com.velrevo.app.idleUntil
import com.velrevo.app.startManifestFirebase
import com.velrevo.data.db.dao.DocumentTypeDao
import com.velrevo.data.db.entities.DocumentTypeEntity
import com.velrevo.domain.models.paymentmethod.PaymentMethodSelected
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
import stubs.backend.BackendStandIn

/** J14 PSE: the payer picks a bank of the stand-in, gives a document that the stand-in checks, and the checkout goes on. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodPseActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        startManifestFirebase()
        GlobalContext.get().get<UserPreferences>().apply { setAuthToken("access-1"); setUserId(1) }
        app.getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit().putInt("storeId", 101).putInt("zoneId", 11).commit()
        // CC accepts 6 to 10 digits. NIT accepts 9 digits, an optional dash and one more digit.
        GlobalContext.get().get<DocumentTypeDao>().insert(listOf(
            DocumentTypeEntity(1, "CC", "Cédula de ciudadanía", "Persona", "^[0-9]{6,10}$"),
            DocumentTypeEntity(2, "NIT", "NIT", "Empresa", "^[0-9]{9}-?[0-9]$")
        )).subscribeOn(Schedulers.io()).blockingAwait()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * The method id, location and selected method all go in the intent, so each test builds the
     * form the same way.
     */
    private fun intent() = Intent(app, PaymentMethodPseActivity::class.java).putExtra("PAYMENT_METHOD_ID", "Débito - PSE")
        .putExtra("PAYMENT_LOCATION", "Pago en línea")
        .putExtra("PAYMENT_METHOD_SELECTED", PaymentMethodSelected("Débito - PSE", "Débito - PSE", null))

    /** The form filled for a person paying from the second bank, with [document] as number. */
    private fun submit(document: String): PaymentMethodPseActivity {
        val activity = Robolectric.buildActivity(PaymentMethodPseActivity::class.java, intent()).setup().get()
        val bankName = activity.findViewById<TextView>(R.id.txvBankName)!!
        // The form is used only after both the bank list and the document types have loaded, since
        // the assertions below read them.
        idleUntil { bankName.text.isNotEmpty() && activity.personDialog.getItemCount() > 0 }
        assertEquals("Banco Andino", bankName.text.toString())
        assertEquals("CC", activity.findViewById<TextView>(R.id.tvSelectedIdentityPersonDocument)!!.text.toString())

        bankName.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val banks = (activity.supportFragmentManager.findFragmentByTag("BANKS_DIALOG") as DialogFragment).requireView()
            .findViewById<ListView>(R.id.listDialog)!!
        // Position 1 with id 1 is the second bank in the dialog, expected to be "Banco del Valle".
        banks.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Banco del Valle", bankName.text.toString())

        activity.findViewById<TextView>(R.id.tieNamePeoplePse)!!.text = "Ana Gómez"
        activity.findViewById<TextView>(R.id.tieIdentityNumberPersonPse)!!.text = document
        activity.findViewById<View>(R.id.btnContinuePse)!!.performClick()
        return activity
    }

    @Test
    fun aValidPayerIsKeptAndTheCheckoutGoesOn() {
        // "1020304050" is 10 digits, so it matches the CC pattern of the default document type.
        val activity = submit("1020304050")
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(BillingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val checkout = app.getSharedPreferences("checkoutPreferences", Context.MODE_PRIVATE)
        // The default of 0 makes a missing bank code fail the comparison with 1051.
        assertEquals(1051L, checkout.getLong("pse_bank_code", 0))
        assertEquals("1020304050", checkout.getString("pse_identity_number", null))
    }

    @Test
    fun aDocumentOfTheWrongFormIsRefused() {
        // "12AB" has letters and only four characters, so it cannot match the CC pattern
        // ^[0-9]{6,10}$.
        val activity = submit("12AB")
        val number = activity.findViewById<TextInputLayout>(R.id.tilIdentityNumberPersonPse)!!
        idleUntil { number.error != null }
        assertEquals(activity.getString(R.string.error_dni_type_format_invalid), number.error.toString())
        // No screen is started when the number is refused.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    /** A form closed while its document types still load is not filled by them afterwards. */
    @Test
    fun documentTypesStillLoadingWhenTheFormClosesAreDropped() {
        // The screen is only created, never started or resumed, and it is destroyed right away
        // while its document types may still be loading.
        val screen = Robolectric.buildActivity(PaymentMethodPseActivity::class.java, intent()).create()
        screen.destroy()
        // About 1 s of looper runs gives a pending load time to arrive. The item count must still
        // be 0 afterwards.
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(0, screen.get().personDialog.getItemCount())
    }
}
