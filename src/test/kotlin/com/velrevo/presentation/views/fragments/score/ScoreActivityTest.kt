/*
 * Exercises ScoreActivity, the fragment navigation that scores an order, and the screens that open
 * it: the rate dialog and score buttons of OrderStatusActivity, the score card of
 * MarketplaceActivity, and a deep link handed to the marketplace. The controller of each activity
 * built is kept in controllers, so tearDown can end its lifecycle before signing out. Helpers read
 * the fragment shown in the navigation host, set stars, and lay out lists to read their rows.
 * Another helper takes the requests the MockWebServer got, in arrival order, so the JSON sent to
 * the rate-order and save-score paths can be checked. Waiting is left to OrdersTestKoin.awaitMain.
 */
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
 * score, the product step's stars show the question for their group (1-2, 3-4, 5), the delivery step finishes,
 * and the answers go to the stand-in, which saves the score ("success") and the app thanks the user.
 * The score starts at the expectations step. A negative score sends the problems checked, the
 * comment and the products picked with their problems ("bad"), and needs a problem checked; the
 * marketplace's score card of the last order opens that negative score too, and so does the status
 * of a delivered order that a push links to.
 */
@RunWith(RobolectricTestRunner::class)
class ScoreActivityTest {
    /**
     * Set in setUp from BackendStandIn.start(), the same server that the test signs in with.
     */
    private lateinit var server: MockWebServer
    /**
     * Every ActivityController built in a test, the OrderStatusActivity and MarketplaceActivity
     * ones included, so that tearDown pauses, stops and destroys them in build order.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        server = BackendStandIn.start()
        OrdersTestKoin.signIn(server)
    }

    @After
    fun tearDown() {
        // Ends the lifecycle of every activity before OrdersTestKoin.signOut, so none is left
        // running into the next test.
        controllers.forEach { it.pause().stop().destroy() }
        OrdersTestKoin.signOut()
    }

    /**
     * The navigation host at fNavigationScore keeps its displayed destination as the primary
     * navigation fragment of its child manager. This returns null while the host or the
     * destination is missing, which lets awaitMain poll with it.
     */
    private fun current(activity: ScoreActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.fNavigationScore)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Sets count stars on the RatingBarComponent with this id inside the receiver view; the !!
     * fails the test if the id is absent.
     */
    private fun View.stars(count: Int, id: Int) = findViewById<RatingBarComponent>(id)!!.setStarts(count)

    private fun texts(list: RecyclerView): List<String> {
        // Only children laid out inside the 1000×1000 box are read, and each row must be a
        // TextView or the cast throws.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        return (0 until list.childCount).map { (list.getChildAt(it) as android.widget.TextView).text.toString() }
    }

    /** The body of the first request to [prefix] the stand-in got. */
    private fun bodyOf(prefix: String): String {
        // Requests are taken in arrival order and the skipped ones are gone, so calls must ask for
        // paths in the order they were sent; a second call sees only requests after the first
        // match.
        while (true) {
            // After a second with no request the empty string comes back, which makes a following
            // JSONObject parse throw and a contains check false.
            val request = server.takeRequest(1, TimeUnit.SECONDS) ?: return ""
            if (request.path!!.startsWith(prefix)) return request.body.readUtf8()
        }
    }

    /** Whether the thanks for the score are showing. */
    private fun thanked() = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.btnDone) != null }

    /**
     * The controller is registered before setup(), so tearDown also reaches an activity whose
     * setup throws.
     */
    private fun open(intent: Intent): ScoreActivity =
        Robolectric.buildActivity(ScoreActivity::class.java, intent).also { controllers += it }.setup().get()

    /** The score of [intent] past its first step, the expectations (the option "Cumplió" picked). */
    private fun score(intent: Intent): ScoreActivity = open(intent).also { activity ->
        OrdersTestKoin.awaitMain { current(activity) is ExpectationsFragment }
        // requireView() throws if the fragment has no view; the wait above makes sure the
        // expectations step is shown.
        val expectations = current(activity)!!.requireView()
        val options = expectations.findViewById<RecyclerView>(R.id.rvOptionsExpectative)!!
        assertEquals(listOf("Superó mis expectativas", "Cumplió", "No las cumplió"), texts(options))
        // Child 1 is "Cumplió", in the order just asserted.
        options.getChildAt(1).performClick()
        expectations.findViewById<View>(R.id.btnNextExpectativeScore)!!.performClick()
        // Next leads to the product step, where every caller of score goes on.
        OrdersTestKoin.awaitMain { current(activity) is OrderStatusScoreFragment }
    }

    @Test
    fun aDeliveredOrderIsScoredFromItsStatus() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, OrderStatusActivity::class.java).putExtra("order_id", 5002L).putExtra("store_id", "101")
        val status = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).also { controllers += it }.setup().get()
        // The rate dialog takes the order of the loaded details: the button is pressed once they are in.
        OrdersTestKoin.awaitMain {
            // StatusFragment may sit at the top of the fragment manager or one level below, so
            // both levels are searched; the wait also needs btnPositiveScore to be inflated.
            status.findViewById<View>(R.id.btnPositiveScore) != null && status.supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<orderstatus2.StatusFragment>().any { it.orderViewModel.orderDetails != null }
        }
        status.findViewById<View>(R.id.btnPositiveScore)!!.performClick()
        var dialog: OrderRateDialogFragment? = null
        // dialog is assigned inside the wait, so it holds the fragment found when the wait ends;
        // the wait lasts until the dialog's positiveAnswers have loaded.
        OrdersTestKoin.awaitMain {
            dialog = status.supportFragmentManager.fragments.firstNotNullOfOrNull {
                it.childFragmentManager.findFragmentByTag("GeneralRateDialog") as OrderRateDialogFragment?
            }
            dialog?.viewModel?.positiveAnswers != null
        }
        // Five stars in the dialog, then btnRate starts ScoreActivity, whose intent score() takes
        // from the status shadow.
        dialog!!.requireView().stars(5, R.id.ratingBar)
        dialog!!.requireView().findViewById<View>(R.id.btnRate)!!.performClick()

        val activity = score(shadowOf(status).nextStartedActivity)
        val products = current(activity)!!.requireView()
        // Two stars fall in the 1-2 group, whose options are the two listed below; the first,
        // "Llegaron dañados", is picked.
        products.stars(2, R.id.rbcOrderStatusRate)
        val options = products.findViewById<RecyclerView>(R.id.rvOrderStatusRate)!!
        assertEquals(listOf("Llegaron dañados", "Estaban vencidos"), texts(options))
        options.getChildAt(0).performClick()
        products.findViewById<View>(R.id.btnNextOrderStatusScore)!!.performClick()
        OrdersTestKoin.awaitMain { current(activity) is DeliveryScoreFragment }
        val delivery = current(activity)!!.requireView()
        delivery.stars(5, R.id.rbcDeliveryRate)
        delivery.findViewById<View>(R.id.btnFinishOrderScore)!!.performClick()
        OrdersTestKoin.awaitMain { thanked() }

        // Answers are keyed by step: keys 1, 3 and 4 carry the stars of the rate dialog, the
        // product step and the delivery step (5, 2 and 5), key 2 an option id, and key 3 also the
        // product option picked.
        val sent = JSONObject(bodyOf("/rate-order/1/5002")).getJSONObject("answers")
        assertEquals(5, sent.getJSONObject("1").getInt("star"))
        assertEquals(302, sent.getJSONObject("2").getJSONArray("answers").getJSONObject(0).getInt("optionId"))
        assertEquals(2, sent.getJSONObject("3").getInt("star"))
        assertEquals(103, sent.getJSONObject("3").getJSONArray("answers").getJSONObject(0).getInt("optionId"))
        assertEquals(5, sent.getJSONObject("4").getInt("star"))
        // save-score is read after rate-order, because bodyOf drops the requests it skips.
        assertTrue(bodyOf("/api/3.1/users/order/5002/save-score").contains("\"rating\":\"success\""))
        assertTrue(thanked())
    }

    @Test
    fun aNegativeScoreSendsTheProblemsAndTheProductsPicked() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, OrderStatusActivity::class.java).putExtra("order_id", 5002L).putExtra("store_id", "101")
        val status = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).also { controllers += it }.setup().get()
        OrdersTestKoin.awaitMain {
            // The negative button is tapped only once the deliveryViewModel of the StatusFragment
            // holds the orderScore.
            status.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
                .filterIsInstance<orderstatus2.StatusFragment>().any { it.deliveryViewModel.orderScore != null }
        }
        status.findViewById<View>(R.id.btnNegativeScore)!!.performClick()
        // No rate dialog comes first here: the negative button starts ScoreActivity directly.
        val activity = open(shadowOf(status).nextStartedActivity)
        OrdersTestKoin.awaitMain { (current(activity) as? NegativeScoreFragment)?.viewModel?.products?.isNotEmpty() == true }
        var problems = current(activity)!!.requireView().findViewById<RecyclerView>(R.id.rcvOptionSupport)!!
        problems.measure(0, 0); problems.layout(0, 0, 1000, 1000)
        assertEquals(listOf("El pedido llegó tarde", "Mala atención en la entrega", "Problemas con mis productos"),
            (0 until problems.childCount).map { problems.getChildAt(it).findViewById<android.widget.TextView>(R.id.chbBadRatingOption)!!.text.toString() })
        // Checks "El pedido llegó tarde".
        problems.getChildAt(0).findViewById<View>(R.id.chbBadRatingOption)!!.performClick()
        // The rows are bound again after a check, as the next frame does.
        problems.measure(0, 0); problems.layout(0, 0, 1000, 1000)
        // Checking "Problemas con mis productos", row 2, moves to the products step with no other
        // tap.
        problems.getChildAt(2).findViewById<View>(R.id.chbBadRatingOption)!!.performClick()
        OrdersTestKoin.awaitMain { current(activity) is ScoreProductsFragment }

        val products = current(activity)!!.requireView().findViewById<RecyclerView>(R.id.rvRateProducts)!!
        products.measure(0, 0); products.layout(0, 0, 1000, 1000)
        // Checking a product opens a RateProductsDialog to pick its problem; single() asserts that
        // exactly one is shown.
        products.getChildAt(0).findViewById<View>(R.id.cbProductRateCheck)!!.performClick()
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<app.dialogs.RateProductsDialog>().single()
        val reasons = dialog.findViewById<RecyclerView>(R.id.rcvOptionsRateProducts)!!
        assertEquals(listOf("Llegó dañado", "Estaba vencido"), texts(reasons))
        reasons.getChildAt(0).performClick()
        // Saving returns to the negative step.
        current(activity)!!.requireView().findViewById<View>(R.id.btnSaveScoreProducts)!!.performClick()
        OrdersTestKoin.awaitMain { current(activity) is NegativeScoreFragment }

        val negative = current(activity)!!.requireView()
        // Looked up again because the negative step's view is built anew on return; the earlier
        // list belongs to the old view.
        problems = negative.findViewById(R.id.rcvOptionSupport)!!
        problems.measure(0, 0); problems.layout(0, 0, 1000, 1000)
        // Row 2 now counts the one product reported.
        assertEquals("1 producto con problemas",
            problems.getChildAt(2).findViewById<android.widget.TextView>(R.id.txvTotalProductsReport)!!.text.toString())
        negative.findViewById<android.widget.EditText>(R.id.edtDescriptionProblem)!!.setText("Llegó a las 9")
        negative.findViewById<View>(R.id.btnSendScore)!!.performClick()
        OrdersTestKoin.awaitMain { activity.isFinishing }

        // The body must carry rating "bad", the comment typed, the product with id 1003 and the
        // reason picked in the dialog, and under other the labels of the two problems checked, in
        // list order.
        val sent = JSONObject(bodyOf("/api/3.1/users/order/5002/save-score"))
        assertEquals("bad", sent.getString("rating"))
        assertEquals("Llegó a las 9", sent.getString("comment"))
        assertEquals(1003, sent.getJSONArray("order_products").getJSONObject(0).getInt("id"))
        assertTrue(sent.getJSONArray("order_products").toString().contains("Llegó dañado"))
        assertEquals("[\"El pedido llegó tarde\",\"Problemas con mis productos\"]", sent.getJSONArray("other").toString())
    }

    /** The marketplace of the user's city, opened with [intent]. */
    private fun marketplace(intent: Intent? = null): com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity {
        // Country, code and city are written with commit(), so they are on disk before the
        // marketplace is built; mode 0 is MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", 0).edit()
            .putInt("country_id", 1).putString("country_code", "co").putInt("city_id", 1).commit()
        // With a null intent, Robolectric builds a default one for the activity.
        return Robolectric.buildActivity(com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity::class.java, intent)
            .also { controllers += it }.setup().get()
    }

    @Test
    fun aPushOfADeliveredOrderLeadsToItsScore() {
        // The push's link, as ManagerDeepLinkActivity hands it to the marketplace.
        val link = com.velrevo.presentation.models.DeepLink(type = "order", storeId = 101, orderId = 5002)
        // The link rides on the deepLink extra of the marketplace's own intent.
        val marketplace = marketplace(Intent(RuntimeEnvironment.getApplication(),
            com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity::class.java).putExtra("deepLink", link))
        var next: Intent? = null
        // nextStartedActivity pops the intent, so the first non-null one is kept with ?: and a
        // later poll that returns null does not overwrite it.
        OrdersTestKoin.awaitMain { next = next ?: shadowOf(marketplace).nextStartedActivity; next != null }
        assertEquals(OrderStatusActivity::class.java.name, next!!.component!!.className)
        val status = Robolectric.buildActivity(OrderStatusActivity::class.java, next).also { controllers += it }.setup().get()
        OrdersTestKoin.awaitMain {
            status.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
                .filterIsInstance<orderstatus2.StatusFragment>().any { it.deliveryViewModel.orderScore != null }
        }
        // Only the class and the order id of the score intent are checked.
        status.findViewById<View>(R.id.btnNegativeScore)!!.performClick()

        val score = shadowOf(status).nextStartedActivity
        assertEquals(ScoreActivity::class.java.name, score.component!!.className)
        assertEquals(5002L, score.getLongExtra("order_id", 0L))
    }

    @Test
    fun theMarketplacesScoreCardOpensTheNegativeScoreOfTheLastOrder() {
        val marketplace = marketplace()
        val card = marketplace.findViewById<View>(R.id.orderScoreMainComponent)!!
        // The card shows once the last order has loaded; its bad button starts ScoreActivity for
        // order 5002.
        OrdersTestKoin.awaitMain { card.visibility == View.VISIBLE }
        card.findViewById<View>(R.id.btnBadOrderScore)!!.performClick()

        val intent = shadowOf(marketplace).nextStartedActivity
        assertEquals(5002L, intent.getLongExtra("order_id", 0L))
        val activity = open(intent)
        OrdersTestKoin.awaitMain { current(activity) is NegativeScoreFragment }
        val problems = current(activity)!!.requireView().findViewById<RecyclerView>(R.id.rcvOptionSupport)!!
        problems.measure(0, 0); problems.layout(0, 0, 1000, 1000)
        // The negative step shows the three problem rows.
        assertEquals(3, problems.childCount)
    }

    @Test
    fun aNegativeScoreIsSentOnlyWithAProblemChecked() {
        // One problem and two empty lists, passed as badRatingData with is_positive_score false,
        // so ScoreActivity opens at the negative step from this data.
        val problems = com.velrevo.presentation.models.orderScore.BadRatingModel(
            listOf(com.velrevo.presentation.models.orderScore.BadRatingProblem("1", "El pedido llegó tarde", "comment")), emptyList(), emptyList())
        val activity = open(Intent(RuntimeEnvironment.getApplication(), ScoreActivity::class.java).putExtra("order_id", 5002L)
            .putExtra("is_positive_score", false).putExtra("badRatingData", problems).putExtra("source", 1))
        OrdersTestKoin.awaitMain { current(activity) is NegativeScoreFragment }
        val negative = current(activity)!!.requireView()
        val list = negative.findViewById<RecyclerView>(R.id.rcvOptionSupport)!!
        val send = negative.findViewById<View>(R.id.btnSendScore)!!
        val comment = negative.findViewById<View>(R.id.edtDescriptionProblem)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // With nothing checked, send is disabled and the comment box is hidden.
        assertTrue(!send.isEnabled && comment.visibility == View.GONE)

        list.getChildAt(0).findViewById<View>(R.id.chbBadRatingOption)!!.performClick()
        assertTrue(send.isEnabled && comment.visibility == View.VISIBLE)
        // Laid out again so the row is bound anew before it is unchecked.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).findViewById<View>(R.id.chbBadRatingOption)!!.performClick()
        // Unchecking the only problem returns both views to their first state.
        assertTrue(!send.isEnabled && comment.visibility == View.GONE)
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
        // edtTellUs opens a CommentSheetDialog, the only one showing; btnInsertComment takes its
        // text.
        products.findViewById<View>(R.id.edtTellUs)!!.performClick()
        val sheet = ShadowDialog.getShownDialogs().filterIsInstance<CommentSheetDialog>().single()
        sheet.findViewById<android.widget.EditText>(R.id.edtTellUsComment)!!.setText("Faltó el pan")
        sheet.findViewById<View>(R.id.btnInsertComment)!!.performClick()
        // The product step is skipped with only a comment, which is still sent, with star 0
        // because no stars were set.
        products.findViewById<View>(R.id.btnSkipOrderStatusScore)!!.performClick()
        OrdersTestKoin.awaitMain { current(activity) is DeliveryScoreFragment }
        val delivery = current(activity)!!.requireView()
        // One delivery star brings up the delivery problems listed below.
        delivery.stars(1, R.id.rbcDeliveryRate)

        assertEquals(listOf("Llegó tarde", "Mala atención"), texts(delivery.findViewById(R.id.rvDeliveryRate)!!))
        delivery.findViewById<View>(R.id.btnFinishOrderScore)!!.performClick()
        OrdersTestKoin.awaitMain { thanked() }
        val sent = JSONObject(bodyOf("/rate-order/1/5002")).getJSONObject("answers")
        assertEquals("Faltó el pan", sent.getJSONObject("3").getString("text"))
        assertEquals(0, sent.getJSONObject("3").getInt("star"))
        assertEquals(1, sent.getJSONObject("4").getInt("star"))
    }

    @Test
    fun closingAtTheProductStepSavesTheAnswersGiven() {
        val activity = scoreOf(5002, 4)
        val products = current(activity)!!.requireView()
        // 3 and 4 stars share a question, 5 asks another.
        products.stars(3, R.id.rbcOrderStatusRate)
        val options = products.findViewById<RecyclerView>(R.id.rvOrderStatusRate)!!
        // 3 stars give "Empaque" and "Frescura"; 5 stars swap them for "Frescura" and "Buen
        // empaque", and child 1, "Buen empaque", is picked.
        assertEquals(listOf("Empaque", "Frescura"), texts(options))
        products.stars(5, R.id.rbcOrderStatusRate)
        assertEquals(listOf("Frescura", "Buen empaque"), texts(options))
        options.getChildAt(1).performClick()
        // Closing from the menu asks to confirm; btnYes on the last shown dialog confirms, and the
        // answers given so far are sent.
        shadowOf(activity).clickMenuItem(R.id.mCloseOrderScore)
        ShadowDialog.getShownDialogs().last().findViewById<View>(R.id.btnYes)!!.performClick()
        OrdersTestKoin.awaitMain { thanked() }

        // Key 3 holds the product step's 5 stars and the id 110 of the option picked.
        val sent = JSONObject(bodyOf("/rate-order/1/5002")).getJSONObject("answers")
        assertEquals(5, sent.getJSONObject("3").getInt("star"))
        assertEquals(110, sent.getJSONObject("3").getJSONArray("answers").getJSONObject(0).getInt("optionId"))
    }

    @Test
    fun anOrderNotDeliveredShowsTheSendingError() {
        // Order 5001 with 4 general stars; both steps are then skipped, so no other stars are
        // given.
        val activity = scoreOf(5001, 4)
        current(activity)!!.requireView().findViewById<View>(R.id.btnSkipOrderStatusScore)!!.performClick()
        OrdersTestKoin.awaitMain { current(activity) is DeliveryScoreFragment }
        current(activity)!!.requireView().findViewById<View>(R.id.btnSkipDeliveryScore)!!.performClick()
        // Sending ends with layoutScoreSendingError shown, yet the save-score request has still
        // gone out with rating "success".
        OrdersTestKoin.awaitMain { activity.findViewById<View>(R.id.layoutScoreSendingError)!!.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutScoreSendingError)!!.visibility)
        // bodyOf skips the rate-order request to reach save-score.
        assertTrue(bodyOf("/api/3.1/users/order/5001/save-score").contains("\"rating\":\"success\""))
    }
}
