package app.help

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.sheets.UpdateDomicileCostDialog
import com.velrevo.R
import com.velrevo.presentation.views.activities.helpcenter.HelpCenterDeliveryTimesActivity
import com.velrevo.presentation.views.fragments.helpcenter.HelpCenterDeliveryTimesFragment
import orders.OrdersTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn

/** J20 change of delivery time: after the reason, the order's days and times from the backend; the one picked is sent. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterDeliveryTimesTest {

    /**
     * Nullable so tearDown works even when building the activity fails.
     */
    private var controller: ActivityController<HelpCenterDeliveryTimesActivity>? = null

    @Before
    fun setUp() = OrdersTestKoin.signIn(BackendStandIn.start(0))

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        OrdersTestKoin.signOut()
    }

    /** Opens the change for order 5001 (delivery 5000) in [zoneId], gives a reason and waits for the times. */
    private fun openTimes(zoneId: Long = 11L, deliveryAmount: Double = 5000.0): HelpCenterDeliveryTimesActivity {
        // The arguments are the order, the zone, the latitude and longitude as strings, and the
        // order's current delivery amount.
        val intent = HelpCenterDeliveryTimesActivity.newIntent(RuntimeEnvironment.getApplication(), 5001L, zoneId, "4.71", "-74.07", deliveryAmount)
        val activity = Robolectric.buildActivity(HelpCenterDeliveryTimesActivity::class.java, intent).also { controller = it }.setup().get()
        // A reason must be chosen before "next" leads on to the times.
        activity.findViewById<RadioButton>(R.id.rbtnWrongSchedule)!!.performClick()
        activity.findViewById<View>(R.id.btnNext)!!.performClick()
        // Also stops on the error layout, so a zone the backend rejects returns instead of waiting
        // for hours that never come.
        OrdersTestKoin.awaitMain {
            (activity.findViewById<RecyclerView>(R.id.rcvHours)?.adapter?.itemCount ?: 0) > 0 ||
                activity.findViewById<View>(R.id.layoutErrorResponse)?.visibility == View.VISIBLE
        }
        // Without an explicit measure and layout, the lists bind no view holders and time() would
        // find nothing.
        listOf(R.id.rcvDays, R.id.rcvHours).forEach { activity.findViewById<RecyclerView>(it)!!.apply { measure(0, 0); layout(0, 0, 1080, 1500) } }
        return activity
    }

    /**
     * The row view of the hour at the given adapter position; it relies on the layout done in
     * openTimes.
     */
    private fun HelpCenterDeliveryTimesActivity.time(position: Int) =
        findViewById<RecyclerView>(R.id.rcvHours)!!.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun pickedTimeIsSentAndTheOrderMoves() {
        val activity = openTimes()
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rcvDays)!!.adapter!!.itemCount)
        val change = activity.findViewById<View>(R.id.btnChangeTime)!!
        // "Change time" stays disabled until an hour is picked.
        assertFalse(change.isEnabled)

        activity.time(1).performClick()
        assertTrue(change.isEnabled)
        change.performClick()
        OrdersTestKoin.awaitMain { activity.findViewById<View>(R.id.cnlContainerSuccessUpdateOrder)!!.visibility == View.VISIBLE }
        val order = BackendStandIn.data.orders.first { it.id == 5001 }
        assertEquals("2024-05-02" to "18:00 - 19:00", order.date to order.time)
    }

    @Test
    fun dearerTimeIsSentOnlyOnceTheUserAcceptsTheNewCost() {
        // At a delivery amount of 4000, the first slot costs more than the order's current
        // delivery, so the cost sheet comes up.
        val activity = openTimes(deliveryAmount = 4000.0)
        activity.time(0).performClick()
        activity.findViewById<View>(R.id.btnChangeTime)!!.performClick()
        // Idling lets the sheet's fragment transaction commit before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet sits three levels down: in the navigation host, then in
        // HelpCenterDeliveryTimesFragment, under that fragment's tag.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fraNavigationDeliveryTimes)!!
            .childFragmentManager.fragments.first { it is HelpCenterDeliveryTimesFragment }
        val sheet = fragment.childFragmentManager.findFragmentByTag("HelpCenterDeliveryTimesFragment") as UpdateDomicileCostDialog
        // While the sheet waits for an answer, the order still has its old time.
        assertEquals("10:00 - 11:00", BackendStandIn.data.orders.first { it.id == 5001 }.time)

        sheet.requireView().findViewById<View>(R.id.btnYesUpdate)!!.performClick()
        // Waits until the backend sees the accepted change, then checks it is the first slot's
        // time.
        OrdersTestKoin.awaitMain { BackendStandIn.data.orders.first { it.id == 5001 }.time != "10:00 - 11:00" }
        assertEquals("08:00 - 09:00", BackendStandIn.data.orders.first { it.id == 5001 }.time)
    }

    @Test
    fun timesThatDoNotLoadAreRetriedUntilTheThirdFailureClosesTheScreen() {
        // Zone 41 is not the order's city: the backend answers 404.
        val activity = openTimes(zoneId = 41L)
        val retry = activity.findViewById<Button>(R.id.btnRetry)!!
        assertEquals(activity.getString(R.string.btn_retry), retry.text.toString())
        // The first load failed inside openTimes. Each of the two retries fails again and shows
        // the error layout, for three failures in all.
        repeat(2) {
            Thread.sleep(600) // the button takes one tap per half second
            retry.performClick()
            OrdersTestKoin.awaitMain { activity.findViewById<View>(R.id.layoutErrorResponse)!!.visibility == View.VISIBLE }
        }
        // After the third failure, the button's label changes from retry to close.
        assertEquals(activity.getString(R.string.btn_close), retry.text.toString())
        Thread.sleep(600)
        // The next tap on it finishes the screen.
        retry.performClick()
        assertTrue(activity.isFinishing)
    }
}
