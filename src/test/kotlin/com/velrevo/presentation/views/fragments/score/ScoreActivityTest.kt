package com.velrevo.presentation.views.fragments.score

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.rating.CommentSheetDialog
import app.rating.OrderRateDialogFragment
import com.velrevo.R
import com.velrevo.presentation.views.activities.ScoreActivity
import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity
import com.velrevo.presentation.views.components.RatingBarComponent
import okhttp3.mockwebserver.MockWebServer
import orders.OrdersTestKoin
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import java.util.concurrent.TimeUnit

/**
 * J17: a delivered order is scored from its status screen: the stars of the rate dialog open the
 * score, the product step's stars show the question for that count, the delivery step finishes,
 * and the answers go to the stand-in, which saves the score ("success") and the app thanks the user.
 */
@RunWith(RobolectricTestRunner::class)
class ScoreActivityTest {
    private lateinit var server: MockWebServer
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        server = BackendStandIn.start()
        OrdersTestKoin.signIn(server)
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        OrdersTestKoin.signOut()
    }

    private fun current(activity: ScoreActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.fNavigationScore)?.childFragmentManager?.primaryNavigationFragment

    private fun View.stars(count: Int, id: Int) = findViewById<RatingBarComponent>(id)!!.setStarts(count)

    private fun texts(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        return (0 until list.childCount).map { (list.getChildAt(it) as android.widget.TextView).text.toString() }
    }

    /** The body of the first request to [prefix] the stand-in got. */
    private fun bodyOf(prefix: String): String {
        while (true) {
            val request = server.takeRequest(1, TimeUnit.SECONDS) ?: return ""
            if (request.path!!.startsWith(prefix)) return request.body.readUtf8()
        }
    }

    private fun score(intent: Intent): ScoreActivity =
        Robolectric.buildActivity(ScoreActivity::class.java, intent).also { controllers += it }.setup().get().also { activity ->
            OrdersTestKoin.awaitMain { current(activity) is OrderStatusScoreFragment }
        }

    @Test
    fun aDeliveredOrderIsScoredFromItsStatus() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, OrderStatusActivity::class.java).putExtra("order_id", 5002L).putExtra("store_id", "101")
        val status = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).also { controllers += it }.setup().get()
        // The rate dialog takes the order of the loaded details: the button is pressed once they are in.
        OrdersTestKoin.awaitMain {
            status.findViewById<View>(R.id.btnPositiveScore) != null && status.supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<orderstatus2.StatusFragment>().any { it.orderViewModel.orderDetails != null }
        }
        status.findViewById<View>(R.id.btnPositiveScore)!!.performClick()
        var dialog: OrderRateDialogFragment? = null
        OrdersTestKoin.awaitMain {
            dialog = status.supportFragmentManager.fragments.firstNotNullOfOrNull {
                it.childFragmentManager.findFragmentByTag("GeneralRateDialog") as OrderRateDialogFragment?
            }
            dialog?.viewModel?.positiveAnswers != null
        }
        dialog!!.requireView().stars(5, R.id.ratingBar)
        dialog!!.requireView().findViewById<View>(R.id.btnRate)!!.performClick()

        val activity = score(shadowOf(status).nextStartedActivity)
        val products = current(activity)!!.requireView()
        products.stars(2, R.id.rbcOrderStatusRate)
        val options = products.findViewById<RecyclerView>(R.id.rvOrderStatusRate)!!
        assertEquals(listOf("Llegaron dañados", "Estaban vencidos"), texts(options))
        options.getChildAt(0).performClick()
        products.findViewById<View>(R.id.btnNextOrderStatusScore)!!.performClick()
        OrdersTestKoin.awaitMain { current(activity) is DeliveryScoreFragment }
        val delivery = current(activity)!!.requireView()
        delivery.stars(5, R.id.rbcDeliveryRate)
        delivery.findViewById<View>(R.id.btnFinishOrderScore)!!.performClick()
        OrdersTestKoin.awaitMain { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnDone) != null }

        val sent = JSONObject(bodyOf("/rate-order/1/5002")).getJSONObject("answers")
        assertEquals(5, sent.getJSONObject("1").getInt("star"))
        assertEquals(2, sent.getJSONObject("3").getInt("star"))
        assertEquals(103, sent.getJSONObject("3").getJSONArray("answers").getJSONObject(0).getInt("optionId"))
        assertEquals(5, sent.getJSONObject("4").getInt("star"))
        assertTrue(bodyOf("/api/3.1/users/order/5002/save-score").contains("\"rating\":\"success\""))
        assertNotNull(ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.btnDone))
    }

    /** The score of [orderId] as the order status's rate dialog opens it, with [stars] given there. */
    private fun scoreOf(orderId: Long, stars: Int) = score(
        Intent(RuntimeEnvironment.getApplication(), ScoreActivity::class.java).putExtra("order_id", orderId)
            .putExtra("is_positive_score", true).putExtra("general_starts", stars).putExtra("source", 1)
    )

    @Test
    fun aCommentAloneKeepsTheProductAnswerAndFewDeliveryStarsAskWhatWentWrong() {
        val activity = scoreOf(5002, 2)
        val products = current(activity)!!.requireView()
        products.findViewById<View>(R.id.edtTellUs)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog() as CommentSheetDialog
        sheet.findViewById<android.widget.EditText>(R.id.edtTellUsComment)!!.setText("Faltó el pan")
        sheet.findViewById<View>(R.id.btnInsertComment)!!.performClick()
        products.findViewById<View>(R.id.btnSkipOrderStatusScore)!!.performClick()
        OrdersTestKoin.awaitMain { current(activity) is DeliveryScoreFragment }
        val delivery = current(activity)!!.requireView()
        delivery.stars(1, R.id.rbcDeliveryRate)

        assertEquals(listOf("Llegó tarde", "Mala atención"), texts(delivery.findViewById(R.id.rvDeliveryRate)!!))
        delivery.findViewById<View>(R.id.btnFinishOrderScore)!!.performClick()
        OrdersTestKoin.awaitMain { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnDone) != null }
        val sent = JSONObject(bodyOf("/rate-order/1/5002")).getJSONObject("answers")
        assertEquals("Faltó el pan", sent.getJSONObject("3").getString("text"))
        assertEquals(0, sent.getJSONObject("3").getInt("star"))
        assertEquals(1, sent.getJSONObject("4").getInt("star"))
    }

    @Test
    fun anOrderNotDeliveredShowsTheSendingError() {
        val activity = scoreOf(5001, 4)
        current(activity)!!.requireView().findViewById<View>(R.id.btnSkipOrderStatusScore)!!.performClick()
        OrdersTestKoin.awaitMain { current(activity) is DeliveryScoreFragment }
        current(activity)!!.requireView().findViewById<View>(R.id.btnSkipDeliveryScore)!!.performClick()
        OrdersTestKoin.awaitMain { activity.findViewById<View>(R.id.layoutScoreSendingError)!!.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutScoreSendingError)!!.visibility)
        assertTrue(bodyOf("/api/3.1/users/order/5001/save-score").contains("\"rating\":\"success\""))
    }
}
