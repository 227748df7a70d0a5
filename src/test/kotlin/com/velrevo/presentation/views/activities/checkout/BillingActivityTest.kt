package com.velrevo.presentation.views.activities.checkout

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import app.prefs2.AccountPreferences
import app.prefs2.UserPreferences
import com.velrevo.R
import com.velrevo.app.idleUntil
import com.velrevo.app.startManifestFirebase
import com.velrevo.data.db.dao.DocumentTypeDao
import com.velrevo.data.db.entities.DocumentTypeEntity
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn

/** J13 billing: the invoice's holder and document, checked on the stand-in and kept for the order. */
@RunWith(RobolectricTestRunner::class)
class BillingActivityTest {

    /**
     * lateinit, so tearDown checks isInitialized before winding down an activity a test may never
     * have opened.
     */
    private lateinit var controller: ActivityController<BillingActivity>
    /**
     * A getter, so each use fetches the account preferences from Koin again.
     */
    private val account get() = GlobalContext.get().get<AccountPreferences>()

    @Before
    fun setUp() {
        BackendStandIn.start()
        startManifestFirebase()
        GlobalContext.get().get<UserPreferences>().apply { setAuthToken("access-1"); setUserId(1) }
        // The insert returns an Rx Completable, subscribed on the io scheduler and awaited so the
        // rows exist before any activity reads them; each entity holds an id, a code, a name, whom
        // it is for and the pattern its number must match.
        GlobalContext.get().get<DocumentTypeDao>().insert(listOf(
            DocumentTypeEntity(1, "CC", "Cédula de ciudadanía", "Persona", "^[0-9]{6,10}$"),
            DocumentTypeEntity(2, "NIT", "NIT", "Empresa", "^[0-9]{9}-?[0-9]$")
        )).subscribeOn(Schedulers.io()).blockingAwait()
    }

    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        BackendStandIn.stop()
    }

    private fun open(): BillingActivity {
        controller = Robolectric.buildActivity(BillingActivity::class.java).setup()
        return controller.get()
    }

    @Test
    fun aPersonsBillingDataIsKeptAndTheCheckoutGoesOnToConfirmTheOrder() {
        val activity = open()
        // The person document types load asynchronously, so the test waits for the dialog to have
        // them before reading the default shown.
        idleUntil { activity.personDocumentTypeDialog.getItemCount() > 0 }
        assertEquals("CC", activity.findViewById<TextView>(R.id.tvSelectedIdentityDocument)!!.text.toString())
        // The surrounding spaces are deliberate: the saved name is asserted trimmed.
        activity.findViewById<TextView>(R.id.tieNamePeople)!!.text = " Ana Gómez "
        // Ten digits, inside the 6 to 10 the CC pattern allows.
        activity.findViewById<TextView>(R.id.tiePersonalIdentityNumber)!!.text = "1020304050"
        activity.findViewById<View>(R.id.btnSaveBilling)!!.performClick()
        // Saving runs asynchronously, so the test waits for a started activity before reading it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ConfirmOrderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("Ana Gómez", account.getBusinessName())
        assertEquals("1020304050", account.getBusinessIdentityNumber())
        // The type is stored by its id, "1" for CC, not by its code.
        assertEquals("1", account.getBusinessIdentityTypeCode())
    }

    @Test
    fun savedCompanyBillingDataFillsTheCompanyForm() {
        // commit writes synchronously, so the values are there before the activity opens; type "2"
        // is NIT, and "900123456-1" fits its pattern of nine digits, an optional dash and one
        // digit.
        account.preferences.edit().putString("business_name", "Tiendas SAS").putString("business_identity_number", "900123456-1")
            .putString("business_identity_type_code", "2").commit()
        val activity = open()
        val name = activity.findViewById<TextView>(R.id.tieNameCompany)!!
        // The saved data fills the form asynchronously, so the test waits for the company name to
        // appear.
        idleUntil { name.text.isNotEmpty() }
        assertEquals("Tiendas SAS", name.text.toString())
        assertEquals(R.id.rbtnCompany, activity.findViewById<RadioGroup>(R.id.rgrpTypeCustomer)!!.checkedRadioButtonId)
        assertEquals("NIT", activity.findViewById<TextView>(R.id.tvSelectedCompanyDocument)!!.text.toString())
        // With saved company data the one-step notice is expected to be hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvOneStep)!!.visibility)
    }
}
