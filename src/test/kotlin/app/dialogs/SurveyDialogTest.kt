package app.dialogs

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.models.Survey
import orders.OrdersTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** J15 survey of the order status: the picked answer is sent for the order and the sheet closes. */
@RunWith(RobolectricTestRunner::class)
class SurveyDialogTest {

    @After
    fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    private fun show(): SurveyDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = SurveyDialog().apply {
            surveyId = 5001L
            survey = Survey(7, "¿Cómo te fue con tu pedido?", listOf("Bien", "Mal"))
        }
        dialog.show(activity.supportFragmentManager, "survey")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<RecyclerView>(R.id.rcvSurveyOptions)!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        return dialog
    }

    @Test
    fun pickedAnswerIsSentForTheOrder() {
        val server = BackendStandIn.start(0)
        OrdersTestKoin.start(RuntimeEnvironment.getApplication(), server)
        val dialog = show()
        val options = dialog.requireView().findViewById<RecyclerView>(R.id.rcvSurveyOptions)!!
        assertEquals(2, options.adapter!!.itemCount)

        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        dialog.requireView().findViewById<View>(R.id.btnSurveySend)!!.performClick()
        OrdersTestKoin.awaitMain { !dialog.isAdded }

        assertFalse(dialog.isAdded)
        val sent = server.takeRequest()
        assertEquals("/api/3.1/send-surveys", sent.path)
        val body = sent.body.readUtf8()
        assertTrue(body, body.contains("\"answer\":\"Mal\"") && body.contains("\"orderId\":5001") && body.contains("\"surveyId\":7"))
    }
}
