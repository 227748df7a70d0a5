package com.velrevo.presentation.views.activities.changePaymentMethod

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs4.SingleChoiceDialogFragment
import app.prefs2.UserPreferences
import com.velrevo.R
import com.velrevo.app.idleUntil
import com.velrevo.app.startManifestFirebase
import com.velrevo.presentation.models.PaymentMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import okhttp3.mockwebserver.MockWebServer
import stubs.backend.BackendStandIn
import java.util.concurrent.TimeUnit

/** J14: an order paid in cash lists the methods it may change to, and taking the dataphone (or a card, in installments) changes it on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChangePaymentMethodActivityTest {

    /**
     * Assigned only inside pick, so a test must call pick before it reads the server's recorded
     * requests.
     */
    private lateinit var server: MockWebServer
    /**
     * Null until pick builds the activity, which lets tearDown skip the lifecycle calls for a test
     * that failed before that.
     */
    private var controller: ActivityController<ChangePaymentMethodActivity>? = null

    @After
    fun tearDown() {
        // Pauses, stops and destroys in the order Android itself uses; the safe calls make this a
        // no-op when no activity was built.
        controller?.pause()?.stop()?.destroy()
        BackendStandIn.stop()
    }

    /** The change screen of the cash order [orderId] of Colombia's store 101, the method at [position] picked. */
    private fun pick(orderId: Long, position: Int): ChangePaymentMethodActivity {
        server = BackendStandIn.start()
        startManifestFirebase()
        GlobalContext.get().get<UserPreferences>().apply { setAuthToken("access-1"); setUserId(1) }
        // The extras name the order, zone 11, store 101, the order's status and its current
        // method, cash, which the screen opens with.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangePaymentMethodActivity::class.java)
            .putExtra("extraOrderId", orderId).putExtra("extraZoneId", 11).putExtra("extraReference", "VR-$orderId")
            .putExtra("extraStoreId", 101).putExtra("extraOrderStatus", "in_progress")
            .putExtra("extraPaymentMethod", PaymentMethod("Efectivo", null))
        // setup runs create, start and resume; the controller is kept so tearDown can wind the
        // activity down.
        val activity = Robolectric.buildActivity(ChangePaymentMethodActivity::class.java, intent).setup().also { controller = it }.get()
        // The rows and the campaigns load asynchronously, so the test polls until both are present
        // before it reads the list.
        idleUntil { activity.paymentMethodsAdapter.itemCount > 0 && activity.jalvoDexViewModel.allCampaigns.isNotEmpty() }
        val methods = activity.paymentMethodsAdapter.paymentMethods
        // Headings and methods share one list by id: position 3 holds id "1", the user's card, and
        // position 6 holds "Datáfono", which is why changeToDataphone picks 6 and the card test
        // picks 3.
        assertEquals(listOf("Tu último método de pago", "Efectivo", "Pago en línea", "1", "Pago en casa", "Efectivo", "Datáfono"), methods.map { it.id })

        // A RecyclerView in a Robolectric test has no real window size, so it is measured and laid
        // out by hand on a 1000 by 3000 area; without this, findViewHolderForAdapterPosition finds
        // no holder.
        val list = activity.findViewById<RecyclerView>(R.id.rcvPaymentMethods)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Runs the click's queued main-thread work so the selection has taken effect before the
        // caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Continues with the method picked. */
    private fun send(activity: ChangePaymentMethodActivity) =
        activity.findViewById<View>(R.id.btnContinuePaymentMethod)!!.apply { assertEquals(true, isEnabled) }.performClick()

    /** The change screen of the cash order [orderId], the dataphone picked and sent. */
    private fun changeToDataphone(orderId: Long) = pick(orderId, 6).also(::send)

    /**
     * Order 5001 accepts the change: success shows as the success container turning visible and
     * the stored method becoming "Datáfono".
     */
    @Test
    fun anOrdersMethodIsChangedToAnotherOne() {
        val activity = changeToDataphone(5001)
        val done = activity.findViewById<View>(R.id.cnlContainerSuccessUpdateOrder)!!
        // The change answer arrives asynchronously, so visibility is polled before it is asserted.
        idleUntil { done.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, done.visibility)
        assertEquals("Datáfono", BackendStandIn.data.orders.first { it.id == 5001 }.paymentMethod)
    }

    /** In Colombia the user's card asks for its installments, and the count picked goes with the change. */
    @Test
    fun aCardTakesTheInstallmentsPicked() {
        // Position 3 is the user's card; picking it leaves exactly one single-choice dialog among
        // the activity's fragments.
        val activity = pick(5001, 3)
        val fees = activity.supportFragmentManager.fragments.filterIsInstance<SingleChoiceDialogFragment<*>>().single()
        val options = fees.requireView().findViewById<ListView>(R.id.listDialog)!!
        // The card offers 36 installment choices.
        assertEquals(36, options.adapter.count)
        // Item position 2 with id 3 stands for three installments, the count the request body is
        // checked for below.
        options.performItemClick(null, 2, 3L)
        shadowOf(Looper.getMainLooper()).idle()
        send(activity)
        // Polls until the stored method leaves "cash", then checks it became the card's method
        // name.
        idleUntil { BackendStandIn.data.orders.first { it.id == 5001 }.paymentMethod != "cash" }
        assertEquals("Tarjeta de crédito", BackendStandIn.data.orders.first { it.id == 5001 }.paymentMethod)
        // Drains the mock server's recorded requests without waiting, a timeout of 0, until the
        // edit-payment-method call; takeRequest gives null when none are left, which ends the
        // sequence and makes first throw.
        val change = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.path!!.endsWith("edit-payment-method") }
        // The installments travel in the body as the JSON string "3", not as a number.
        assertTrue(change.body.readUtf8().contains("\"installments\":\"3\""))
    }

    @Test
    fun aDeliveredOrderKeepsItsMethodAndTheErrorShows() {
        val activity = changeToDataphone(5002)
        val error = activity.findViewById<View>(R.id.layoutError)!!
        // The error layout appears only after the failed call returns, so it is polled for.
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.error_change_method_retry), error.findViewById<TextView>(R.id.txvMessageSomethingIsWong)!!.text.toString())
        assertEquals("credit_card", BackendStandIn.data.orders.first { it.id == 5002 }.paymentMethod)
    }
}
