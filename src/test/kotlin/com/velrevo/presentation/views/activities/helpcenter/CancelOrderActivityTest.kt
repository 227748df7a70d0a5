/*
 * Runs the cancel-order screen for order 5001 against BackendStandIn, using the Koin setup from
 * OrdersTestKoin. It waits for the cancel reasons, picks the first one and confirms in the dialog.
 * It then checks that the screen finishes with RESULT_OK and that the backend has marked the order
 * cancelled. tearDown stops Koin before the backend.
 */
package com.velrevo.presentation.views.activities.helpcenter

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import orders.OrdersTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** J16 cancel order: the screen lists the backend's reasons; a confirmed reason cancels the order and closes it. */
@RunWith(RobolectricTestRunner::class)
class CancelOrderActivityTest {

    @After
    fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    @Test
    fun confirmedReasonCancelsTheOrder() {
        val app = RuntimeEnvironment.getApplication()
        OrdersTestKoin.start(app, BackendStandIn.start(0))
        val intent = Intent(app, CancelOrderActivity::class.java)
            .putExtra("order_id", 5001L).putExtra("status_order", "In Progress")
        val activity = Robolectric.buildActivity(CancelOrderActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcvOptionsCancel)!!
        OrdersTestKoin.awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        // Measures and lays out the list by hand at 1080x1920; without a layout pass,
        // findViewHolderForAdapterPosition finds no view holder.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Four reasons are expected from the backend.
        assertEquals(4, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The confirmation is taken as the latest dialog shown.
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        sheet.findViewById<android.view.View>(R.id.btnYesCancel)!!.performClick()
        // Waits for the screen to finish once the cancel request is done.
        OrdersTestKoin.awaitMain { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("cancelled", BackendStandIn.data.orders.first { it.id == 5001 }.status)
    }
}
