package com.velrevo.presentation.views.activities.checkout

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.contracts.AuthTokenStore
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
import stubs.backend.BackendStandIn
import stubs.backend.PaymentGatewayStandIn
import stubs.backend.PsePayment
import stubs.backend.cartCheckout

/** J14: the PSE payment of an order shows as pending until the gateway approves it. */
@RunWith(RobolectricTestRunner::class)
class DetailTransactionPseActivityTest {

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun open(orderId: Long = 5001L, loaded: (DetailTransactionPseActivity) -> Boolean = { it.pendingPaymentUrl != null }): DetailTransactionPseActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailTransactionPseActivity::class.java)
            .putExtra("orderId", orderId)
        val activity = Robolectric.buildActivity(DetailTransactionPseActivity::class.java, intent).setup().get()
        repeat(50) {
            if (!loaded(activity)) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        }
        return activity
    }

    @Test
    fun pendingPaymentOffersRetryAndApprovedOneTheOrder() {
        BackendStandIn.start()
        BackendStandIn.data.cartCheckout.psePayments += PsePayment(5001, "1007", 90000.0)
        GlobalContext.get().get<AuthTokenStore>().setAuthToken("access-1")

        val pending = open()
        assertEquals("VR-5001", pending.findViewById<TextView>(R.id.txvDescriptionReference)!!.text.toString())
        assertEquals("Banco Andino", pending.findViewById<TextView>(R.id.txvDescriptionBank)!!.text.toString())
        assertEquals(pending.getString(R.string.title_pending_payment), pending.findViewById<Toolbar>(R.id.tbDetailTransactionPse)!!.title)
        assertEquals(View.VISIBLE, pending.findViewById<View>(R.id.btnRetryTransaction)!!.visibility)

        PaymentGatewayStandIn.setStatus(BackendStandIn.data, 5001, "Aprobada")
        val approved = open()
        assertEquals(approved.getString(R.string.title_successful_payment), approved.findViewById<Toolbar>(R.id.tbDetailTransactionPse)!!.title)
        assertEquals(View.VISIBLE, approved.findViewById<View>(R.id.btnSeeOrderDetail)!!.visibility)
        approved.findViewById<View>(R.id.btnSeeOrderDetail)!!.performClick()
        assertEquals(true, approved.isFinishing)
    }

    @Test
    fun anOrderWithoutPsePaymentShowsTheConnectionError() {
        BackendStandIn.start()
        GlobalContext.get().get<AuthTokenStore>().setAuthToken("access-1")

        val activity = open(5002L) { it.findViewById<View>(R.id.layoutErrorConnection)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutErrorConnection)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnSeeOrderDetail)!!.visibility)
    }
}
