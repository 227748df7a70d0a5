package app.dialogs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.models.Survey
import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity
import orders.OrdersTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn
import java.util.concurrent.TimeUnit

/**
 * J15 survey of the order status: the survey a placed order comes with (as the checkout opens its
 * status) is asked on the status screen; the picked answer is sent for the order and the sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyDialogTest {
    /**
     * Nullable so tearDown still runs cleanly if the test fails before the screen is built.
     */
    private var screen: ActivityController<OrderStatusActivity>? = null

    @After
    fun tearDown() {
        // Winds the screen down before signing out, so its lifecycle callbacks still find the
        // session in place.
        screen?.pause()?.stop()?.destroy()
        OrdersTestKoin.signOut()
    }

    @Test
    fun pickedAnswerIsSentForTheOrder() {
        val server = BackendStandIn.start(0)
        OrdersTestKoin.signIn(server)
        // A plain Activity is enough to stand in as the caller; start only records the intent on
        // its shadow.
        val checkout = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        OrderStatusActivity.start(checkout, 5001L, "101", survey = Survey(7, "¿Cómo te fue con tu pedido?", listOf("Bien", "Mal")),
            comeFromStore = false, comeFromCheckout = true)
        // nextStartedActivity carries the order, the store and the survey extras into the screen
        // under test.
        screen = Robolectric.buildActivity(OrderStatusActivity::class.java, shadowOf(checkout).nextStartedActivity).setup()
        var dialog: SurveyDialog? = null
        // Returns true only once the dialog exists and its view is inflated, because requireView()
        // below depends on that.
        OrdersTestKoin.awaitMain {
            dialog = screen!!.get().supportFragmentManager.findFragmentByTag(SurveyDialog::class.simpleName) as SurveyDialog?
            dialog?.view != null
        }
        val options = dialog!!.requireView().findViewById<RecyclerView>(R.id.rcvSurveyOptions)!!
        // The RecyclerView needs an explicit measure and layout in Robolectric, or
        // findViewHolderForAdapterPosition finds no holder.
        options.measure(0, 0); options.layout(0, 0, 1080, 1920)
        assertEquals(2, options.adapter!!.itemCount)

        // Position 1 is the second answer, "Mal", which the body check expects.
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        dialog!!.requireView().findViewById<View>(R.id.btnSurveySend)!!.performClick()
        OrdersTestKoin.awaitMain { !dialog!!.isAdded }

        // Requests other than send-surveys are skipped. If a one-second wait returns null, the
        // loop stops, and an empty body then fails the assertion.
        var body = ""
        while (body.isEmpty()) {
            val sent = server.takeRequest(1, TimeUnit.SECONDS) ?: break
            if (sent.path == "/api/3.1/send-surveys") body = sent.body.readUtf8()
        }
        // The body is the failure message, so a mismatch shows exactly what was sent.
        assertTrue(body, body.contains("\"answer\":\"Mal\"") && body.contains("\"orderId\":5001") && body.contains("\"surveyId\":7"))
        assertTrue(!dialog!!.isAdded)
    }
}
