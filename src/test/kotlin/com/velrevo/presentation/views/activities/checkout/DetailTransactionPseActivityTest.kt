/*
 * Exercises the PSE transaction detail screen against BackendStandIn. Each test starts the
 * backend, seeds payment or order data, sets a token and opens the screen for an order id through
 * open, which polls until a loaded condition holds. One test changes the gateway status between
 * two openings to see the pending state and then the approved state. Another retries a pending
 * payment through the PSE form with a different bank and checks the stored bank code and the
 * portal intent. The last opens an order with no PSE payment; tearDown destroys every screen and
 * stops the backend.
 */
package com.velrevo.presentation.views.activities.checkout

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.contracts.AuthTokenStore
import com.velrevo.data.db.dao.DocumentTypeDao
import com.velrevo.data.db.entities.DocumentTypeEntity
import io.reactivex.schedulers.Schedulers
import com.velrevo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn
import stubs.backend.PaymentGatewayStandIn
import stubs.backend.PsePayment
import stubs.backend.cartCheckout

/** J14: the PSE payment of an order shows as pending until the gateway approves it. */
@RunWith(RobolectricTestRunner::class)
class DetailTransactionPseActivityTest {

    /**
     * Controllers of every activity built, so tearDown can take each through pause, stop and
     * destroy.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        BackendStandIn.stop()
    }

    /**
     * By default, waits until pendingPaymentUrl is set; callers expecting another outcome pass
     * their own condition. It polls up to 50 rounds of 100 ms (about five seconds) and returns the
     * activity as it is on timeout.
     */
    private fun open(orderId: Long = 5001L, loaded: (DetailTransactionPseActivity) -> Boolean = { it.pendingPaymentUrl != null }): DetailTransactionPseActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailTransactionPseActivity::class.java)
            .putExtra("orderId", orderId)
        val activity = Robolectric.buildActivity(DetailTransactionPseActivity::class.java, intent).setup().also { controllers += it }.get()
        repeat(50) {
            // Sleeps before idling, so background work has time to post its results to the main
            // looper.
            if (!loaded(activity)) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        }
        return activity
    }

    @Test
    fun pendingPaymentOffersRetryAndApprovedOneTheOrder() {
        BackendStandIn.start()
        // A PSE payment for order 5001 with bank code 1007 and amount 90000; order 5002 in the
        // last test gets none.
        BackendStandIn.data.cartCheckout.psePayments += PsePayment(5001, "1007", 90000.0)
        GlobalContext.get().get<AuthTokenStore>().setAuthToken("access-1")

        // Before approval, the screen shows the reference and bank, the pending title and a
        // visible retry button.
        val pending = open()
        assertEquals("VR-5001", pending.findViewById<TextView>(R.id.txvDescriptionReference)!!.text.toString())
        assertEquals("Banco Andino", pending.findViewById<TextView>(R.id.txvDescriptionBank)!!.text.toString())
        assertEquals(pending.getString(R.string.title_pending_payment), pending.findViewById<Toolbar>(R.id.tbDetailTransactionPse)!!.title)
        assertEquals(View.VISIBLE, pending.findViewById<View>(R.id.btnRetryTransaction)!!.visibility)

        // The status changes to approved in the shared data, and a fresh screen is opened because
        // the first one has already loaded.
        PaymentGatewayStandIn.setStatus(BackendStandIn.data, 5001, "Aprobada")
        val approved = open()
        assertEquals(approved.getString(R.string.title_successful_payment), approved.findViewById<Toolbar>(R.id.tbDetailTransactionPse)!!.title)
        assertEquals(View.VISIBLE, approved.findViewById<View>(R.id.btnSeeOrderDetail)!!.visibility)
        approved.findViewById<View>(R.id.btnSeeOrderDetail)!!.performClick()
        // Tapping to see the order detail closes this screen.
        assertEquals(true, approved.isFinishing)
    }

    @Test
    fun aPendingPaymentIsPaidAgainThroughAnotherBank() {
        BackendStandIn.start()
        BackendStandIn.data.cartCheckout.psePayments += PsePayment(5001, "1007", 90000.0)
        // The order's payment method is switched to PSE before the retry.
        BackendStandIn.data.orders.replaceAll { if (it.id == 5001) it.copy(paymentMethod = "Débito - PSE") else it }
        GlobalContext.get().get<AuthTokenStore>().setAuthToken("access-1")
        // The PSE form needs a document type. This one accepts 6 to 10 digits, so the 10-digit
        // number typed later passes. blockingAwait finishes the insert on the io scheduler before
        // the screen opens.
        GlobalContext.get().get<DocumentTypeDao>().insert(listOf(DocumentTypeEntity(1, "CC", "Cédula de ciudadanía", "Persona", "^[0-9]{6,10}$")))
            .subscribeOn(Schedulers.io()).blockingAwait()
        val detail = open()
        detail.findViewById<View>(R.id.btnRetryTransaction)!!.performClick()
        val opened = shadowOf(detail).nextStartedActivityForResult
        assertEquals(101, opened.requestCode)

        val pse = Robolectric.buildActivity(PaymentMethodPseActivity::class.java, opened.intent).setup().also { controllers += it }.get()
        // Waits until at least two banks and one document type are loaded, because a bank other
        // than the first is picked by id next.
        repeat(50) { if (pse.bankDialog.getItemCount() < 2 || pse.personDialog.getItemCount() == 0) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        // Bank 1051 replaces the original bank code 1007.
        pse.bankDialog.selectById(1051)
        pse.findViewById<TextView>(R.id.tieNamePeoplePse)!!.text = "Ana Gómez"
        pse.findViewById<TextView>(R.id.tieIdentityNumberPersonPse)!!.text = "1020304050"
        pse.findViewById<View>(R.id.btnContinuePse)!!.performClick()
        // The form finishes itself once the payment is sent again; waits up to about five seconds
        // for that.
        repeat(50) { if (!pse.isFinishing) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        // single throws if order 5001 has no payment or several, so this also checks that the
        // retry replaced the payment rather than adding one.
        assertEquals("1051", BackendStandIn.data.cartCheckout.psePayments.single { it.orderId == 5001 }.bankCode)
        val portal = shadowOf(pse).nextStartedActivity
        // The started portal intent carries a URL ending with the order id.
        assertEquals(true, portal.getStringExtra("psePaymentUrl")!!.endsWith("/pse/portal/5001"))
    }

    @Test
    fun anOrderWithoutPsePaymentShowsTheConnectionError() {
        BackendStandIn.start()
        GlobalContext.get().get<AuthTokenStore>().setAuthToken("access-1")

        // Order 5002 has no PSE payment, so the wait is for the connection-error layout rather
        // than for a payment URL.
        val activity = open(5002L) { it.findViewById<View>(R.id.layoutErrorConnection)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutErrorConnection)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnSeeOrderDetail)!!.visibility)
    }
}
