/*
 * Tests CancelOrderActivity for order 5001 under Robolectric. opened starts Koin through
 * OrdersTestKoin with a fresh BackendStandIn server, launches the screen with the order id and
 * status extras, waits until the reasons list has rows and lays the list out so its view holders
 * exist. One test taps a reason, confirms in the dialog and checks the screen closes with
 * RESULT_OK while the server's order turns "cancelled"; the other scrolls the first row away and
 * checks a row still shown opens the dialog. tearDown stops Koin and the server after each test.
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
        // Stopping Koin leaves the next test's opened to start it again from nothing.
        stopKoin()
        BackendStandIn.stop()
    }

    /** The cancel screen of order 5001 (in progress) once it lists the reasons, laid out. */
    private fun opened(): CancelOrderActivity {
        val app = RuntimeEnvironment.getApplication()
        OrdersTestKoin.start(app, BackendStandIn.start(0))
        val intent = Intent(app, CancelOrderActivity::class.java)
            .putExtra("order_id", 5001L).putExtra("status_order", "In Progress")
        val activity = Robolectric.buildActivity(CancelOrderActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcvOptionsCancel)!!
        // The reasons arrive asynchronously, so this blocks until the adapter reports at least one
        // row.
        OrdersTestKoin.awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        // Without a layout the RecyclerView binds no rows and findViewHolderForAdapterPosition
        // returns null; a 1080 by 1920 area holds all four reasons.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return activity
    }

    @Test
    fun confirmedReasonCancelsTheOrder() {
        val activity = opened()
        val list = activity.findViewById<RecyclerView>(R.id.rcvOptionsCancel)!!
        // The server offers four reasons for this order.
        assertEquals(4, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Idling the main looper lets the tap's posted work run and the confirmation dialog show.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        sheet.findViewById<android.view.View>(R.id.btnYesCancel)!!.performClick()
        // The cancel request answers asynchronously, so the test waits until the screen starts
        // finishing.
        OrdersTestKoin.awaitMain { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Reads the server's own data to prove the request reached it.
        assertEquals("cancelled", BackendStandIn.data.orders.first { it.id == 5001 }.status)
    }

    /** A reason row scrolled out of sight leaves the rows still shown answering a tap. */
    @Test
    fun aRowStillShownAnswersOnceAnotherIsScrolledAway() {
        val activity = opened()
        val list = activity.findViewById<RecyclerView>(R.id.rcvOptionsCancel)!!
        // Height of one laid-out row, used to size the list; for example, rows of 100 px give a
        // 300 px list.
        val row = list.getChildAt(0).height
        val exactly = { px: Int -> android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY) }
        // Forces the list to exactly three rows tall.
        list.measure(exactly(1080), exactly(row * 3)); list.layout(0, 0, 1080, row * 3)
        // Scrolling one pixel past a row pushes row 0 fully out of sight; with 100 px rows that is
        // 101 px, so rows 1 to 3 show.
        list.scrollBy(0, row + 1)
        assertEquals(null, list.findViewHolderForAdapterPosition(0))

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The safe call makes a missing dialog fail the assertion rather than throw.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.btnYesCancel) != null)
    }
}
