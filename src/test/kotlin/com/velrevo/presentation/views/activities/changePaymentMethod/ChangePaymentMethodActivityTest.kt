package com.velrevo.presentation.views.activities.changePaymentMethod

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs2.UserPreferences
import com.velrevo.R
import com.velrevo.app.startManifestFirebase
import com.velrevo.presentation.models.PaymentMethod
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

/** J14: an order paid in cash lists the methods it may change to, and taking the dataphone changes it on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChangePaymentMethodActivityTest {

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) { if (!done()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
    }

    /** The change screen of the cash order [orderId], the dataphone picked and sent. */
    private fun changeToDataphone(orderId: Long): ChangePaymentMethodActivity {
        BackendStandIn.start()
        startManifestFirebase()
        GlobalContext.get().get<UserPreferences>().apply { setAuthToken("access-1"); setUserId(1) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangePaymentMethodActivity::class.java)
            .putExtra("extraOrderId", orderId).putExtra("extraZoneId", 11).putExtra("extraReference", "VR-$orderId")
            .putExtra("extraStoreId", 101).putExtra("extraOrderStatus", "in_progress")
            .putExtra("extraPaymentMethod", PaymentMethod("Efectivo", null))
        val activity = Robolectric.buildActivity(ChangePaymentMethodActivity::class.java, intent).setup().get()
        idleUntil { activity.paymentMethodsAdapter.itemCount > 0 && activity.jalvoDexViewModel.allCampaigns.isNotEmpty() }
        val methods = activity.paymentMethodsAdapter.paymentMethods
        assertEquals(listOf("Tu último método de pago", "Efectivo", "Pago en línea", "1", "Pago en casa", "Efectivo", "Datáfono"), methods.map { it.id })

        val list = activity.findViewById<RecyclerView>(R.id.rcvPaymentMethods)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        list.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btnContinuePaymentMethod)!!.apply { assertEquals(true, isEnabled) }.performClick()
        return activity
    }

    @Test
    fun anOrdersMethodIsChangedToAnotherOne() {
        val activity = changeToDataphone(5001)
        val done = activity.findViewById<View>(R.id.cnlContainerSuccessUpdateOrder)!!
        idleUntil { done.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, done.visibility)
        assertEquals("Datáfono", BackendStandIn.data.orders.first { it.id == 5001 }.paymentMethod)
    }

    @Test
    fun aDeliveredOrderKeepsItsMethodAndTheErrorShows() {
        val activity = changeToDataphone(5002)
        val error = activity.findViewById<View>(R.id.layoutError)!!
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.error_change_method_retry), error.findViewById<TextView>(R.id.txvMessageSomethingIsWong)!!.text.toString())
        assertEquals("credit_card", BackendStandIn.data.orders.first { it.id == 5002 }.paymentMethod)
    }
}
