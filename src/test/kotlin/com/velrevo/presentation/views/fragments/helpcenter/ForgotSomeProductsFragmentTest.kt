/*
 * Drives CancelOrderActivity for order 5001 under Robolectric. Once the cancel reasons load, the
 * reason at position 1 opens a sub menu instead of a confirming dialog. Its add-or-remove option
 * starts EditOrderActivity with the order and store ids, and its cancel option shows a sheet whose
 * yes button cancels the order. The test then checks the activity's result, the order's status
 * kept in BackendStandIn.data and the paths of the requests the server received.
 */
package com.velrevo.presentation.views.fragments.helpcenter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import java.util.concurrent.TimeUnit
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.views.activities.EditOrderActivity
import com.velrevo.presentation.views.activities.helpcenter.CancelOrderActivity
import orders.OrdersTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn

/** J20 cancel: a reason with a sub menu (forgotten products) offers the order's edition before cancelling with that reason. */
@RunWith(RobolectricTestRunner::class)
class ForgotSomeProductsFragmentTest {

    /**
     * A field initializer, so the new instance JUnit creates for each test starts its own server;
     * setUp hands that server to OrdersTestKoin.signIn.
     */
    private val server = BackendStandIn.start(0)

    @Before
    fun setUp() = OrdersTestKoin.signIn(server)

    @After
    fun tearDown() = OrdersTestKoin.signOut()

    @Test
    fun forgottenProductsOfferTheEditionThenCancelWithTheirReason() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, CancelOrderActivity::class.java)
            .putExtra("order_id", 5001L).putExtra("status_order", "in_progress")
            .putExtra("store_id", 101).putExtra("payment_method", "cash")
        val activity = Robolectric.buildActivity(CancelOrderActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcvOptionsCancel)!!
        // Reasons come from the backend, so the list is awaited non-empty before it is laid out.
        OrdersTestKoin.awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No dialog shows after the tap, because this reason opens its sub menu rather than asking
        // to confirm.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        activity.findViewById<View>(R.id.txvOptionAddOrRemove)!!.performClick()
        // The order and store ids from the CancelOrderActivity intent are passed on under
        // EXTRA_ORDER_ID and EXTRA_STORE_ID.
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditOrderActivity::class.java.name, edit.component!!.className)
        assertEquals(5001L, edit.getLongExtra("EXTRA_ORDER_ID", 0))
        assertEquals(101, edit.getIntExtra("EXTRA_STORE_ID", 0))

        activity.findViewById<View>(R.id.tvxOptionCancelDelivery)!!.performClick()
        val sheet = ShadowDialog.getShownDialogs().single { it.isShowing }
        sheet.findViewById<View>(R.id.btnYesCancel)!!.performClick()
        OrdersTestKoin.awaitMain { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("cancelled", BackendStandIn.data.orders.first { it.id == 5001 }.status)
        // takeRequest with a zero timeout returns null once the queue is empty, which ends the
        // sequence, so paths holds every request received up to here.
        val paths = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.map { it.path.orEmpty() }.toList()
        assertTrue(paths.any { it.endsWith("/order/5001/cancel-order/2/reject-reason") })
    }
}
