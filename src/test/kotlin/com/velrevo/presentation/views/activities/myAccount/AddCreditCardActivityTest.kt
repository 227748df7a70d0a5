/*
 * Drives the add-card screen under Robolectric against the MockWebServer that BackendStandIn
 * starts. It checks three outcomes: a number the server accepts closes the screen and adds one
 * card to BackendStandIn.data, a number it refuses leaves both unchanged, and the POST to
 * credit-cards carries the user's phone in its holder. setUp signs user 1 in and seeds one
 * document type before any screen exists. add waits for the screen to pick that type, fills and
 * submits the form, then waits for the screen to finish.
 */
package com.velrevo.presentation.views.activities.myAccount

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.prefs2.UserPreferences
import com.velrevo.R
import com.velrevo.app.startManifestFirebase
import com.velrevo.data.db.dao.DocumentTypeDao
import com.velrevo.data.db.entities.DocumentTypeEntity
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn
import stubs.backend.cartCheckout
import java.util.concurrent.TimeUnit

/** J14 add card: the holder's document is checked and the card added on the stand-in, which checks the card. */
@RunWith(RobolectricTestRunner::class)
class AddCreditCardActivityTest {

    /**
     * Set only inside add, so tearDown checks isInitialized before walking the activity back
     * through pause, stop and destroy.
     */
    private lateinit var controller: ActivityController<AddCreditCardActivity>
    /**
     * Kept so theCardsHolderCarriesTheUsersPhone can read the requests the screen sent to this
     * server.
     */
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        server = BackendStandIn.start()
        startManifestFirebase()
        GlobalContext.get().get<UserPreferences>().apply { setAuthToken("access-1"); setUserId(1) }
        // The type's pattern takes 6 to 10 digits, so the 10-digit document number "1020304050"
        // typed in add matches it. blockingAwait holds setUp until the insert completes, so the
        // row exists before the activity is built.
        GlobalContext.get().get<DocumentTypeDao>().insert(listOf(DocumentTypeEntity(1, "CC", "Cédula de ciudadanía", "Persona", "^[0-9]{6,10}$")))
            .subscribeOn(Schedulers.io()).blockingAwait()
    }

    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        BackendStandIn.stop()
    }

    /** The form filled with [number], submitted, and the screen once the stand-in answered. */
    private fun add(number: String): AddCreditCardActivity {
        controller = Robolectric.buildActivity(AddCreditCardActivity::class.java).setup()
        val activity = controller.get()
        // Polls up to 100 rounds of 50 ms (about 5 s), idling the main looper so results posted
        // from background threads reach the activity. Once documentType is set each remaining
        // round does nothing, and the next line fails if the type never arrived.
        repeat(100) { if (activity.documentType == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("CC", activity.findViewById<TextView>(R.id.tvSelectionDocumentType)!!.text.toString())
        activity.findViewById<TextView>(R.id.edtCardNumber)!!.text = number
        activity.findViewById<TextView>(R.id.edtCardHolder)!!.text = "Ana Gómez"
        activity.findViewById<TextView>(R.id.edtExpirationDate)!!.text = "12/30"
        activity.findViewById<TextView>(R.id.edtSecurityCode)!!.text = "123"
        activity.findViewById<TextView>(R.id.edtDocumentNumber)!!.text = "1020304050"
        val save = activity.findViewById<View>(R.id.btnSaveCreditCard)!!
        // With every field filled, save must already be enabled before it is tapped.
        assertEquals(true, save.isEnabled)
        save.performClick()
        // Waits up to 60 rounds of 50 ms for the screen to finish. When the server refuses the
        // card the loop simply runs out, and the caller checks isFinishing itself.
        repeat(60) { if (!activity.isFinishing) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        return activity
    }

    @Test
    fun aValidCardIsAddedAndTheScreenCloses() {
        // The count is taken first because BackendStandIn.data may already hold cards; the test
        // expects exactly one more afterwards.
        val before = BackendStandIn.data.cartCheckout.cards.size
        val activity = add("4111 1111 1111 1111")
        assertEquals(true, activity.isFinishing)
        assertEquals(before + 1, BackendStandIn.data.cartCheckout.cards.size)
        // The stored lastFour is "1111", the last four digits of the number typed with spaces.
        assertEquals("1111", BackendStandIn.data.cartCheckout.cards.last().lastFour)
    }

    @Test
    fun aCardTheServerRefusesKeepsTheForm() {
        val before = BackendStandIn.data.cartCheckout.cards.size
        // This number differs from the accepted one only in its last digit, and the server refuses
        // it, so neither the screen nor the card count changes.
        val activity = add("4111 1111 1111 1112")
        assertFalse(activity.isFinishing)
        assertEquals(before, BackendStandIn.data.cartCheckout.cards.size)
    }

    @Test
    fun theCardsHolderCarriesTheUsersPhone() {
        // Set before add so the phone is in the preferences when the screen builds the card
        // request.
        GlobalContext.get().get<UserPreferences>().setUserPhone("3001234567")
        add("4111 1111 1111 1111")
        // Takes recorded requests one by one, waiting up to 1 s each, and skips everything until
        // the POST whose path ends with "/credit-cards". If none arrives, takeRequest returns
        // null, the sequence ends and first throws NoSuchElementException.
        val sent = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.first { it.method == "POST" && it.path!!.endsWith("/credit-cards") }
        assertEquals("3001234567", JSONObject(sent.body.readUtf8()).getJSONObject("holder").getString("phone"))
    }
}
