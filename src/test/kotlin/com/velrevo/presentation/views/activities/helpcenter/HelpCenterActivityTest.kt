/*
 * Signs in through OrdersTestKoin against a fresh BackendStandIn, seeds the Zendesk Support
 * help-center provider with one category and one section, then opens HelpCenterActivity for an
 * order id and checks which fragment fills the frequent-questions container. For an order the
 * backend knows, a HelpCenterCategoryFragment for that order appears. For an order the backend
 * refuses, the full HelpCenterCategoriesFragment list appears instead. Each test opens its
 * activity through open, which keeps the controller so tearDown can destroy the activity before
 * signing out.
 */
package com.velrevo.presentation.views.activities.helpcenter

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import helpcenter.HelpCenterCategoriesFragment
import helpcenter.HelpCenterCategoryFragment
import java.util.Date
import orders.OrdersTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn
import zendesk.core.Zendesk
import zendesk.support.Category
import zendesk.support.Section
import zendesk.support.Support

/** J20: the help center of an order shows the FAQ category that the backend names for the order. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterActivityTest {
    /**
     * Null until open runs, so tearDown's safe calls skip the lifecycle when a test fails before
     * opening the screen.
     */
    private var controller: ActivityController<HelpCenterActivity>? = null

    @Before
    fun setUp() {
        OrdersTestKoin.signIn(BackendStandIn.start(0))
        // Support is initialised against Zendesk before its provider is asked for below.
        Support.INSTANCE.init(Zendesk.INSTANCE)
        // One Date serves as both timestamps of the category and the section.
        val d = Date()
        // The same content as HelpCenterFaqTest's (the stand-in keeps it for the later tests).
        Support.INSTANCE.provider()!!.helpCenterProvider().apply {
            // Category 1 carries the title "Pedidos" that the first test reads back from the
            // header.
            addCategory(Category(1L, "", "", 1, d, d, "Pedidos", "", "", "", false))
            // The section carries 1L, the category's id, so the category shown for the order has
            // exactly one section row.
            addSection(Section(10L, "", "", 1L, 0, "", d, d, "Entregas", "", "", "", false))
        }
    }

    @After
    fun tearDown() {
        // The activity is torn down before the session is signed out, so no screen outlives the
        // session it was built on.
        controller?.pause()?.stop()?.destroy()
        OrdersTestKoin.signOut()
    }

    private fun open(orderId: String): HelpCenterActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), HelpCenterActivity::class.java)
            .putExtra("help_center_order_id", orderId).putExtra("screen", "ordersMenu")
        // setup() drives create, start and resume, so the fragment transactions have already been
        // committed when this returns.
        controller = Robolectric.buildActivity(HelpCenterActivity::class.java, intent).setup()
        return controller!!.get()
    }

    @Test
    fun orderInPreparationShowsItsCategoryWithItsSections() {
        val activity = open("5001")
        OrdersTestKoin.awaitMain {
            // The wait ends once the options list holds one row, the single seeded section, which
            // means the order's FAQ answer has been applied.
            activity.findViewById<RecyclerView>(R.id.rcvOptionsCategory)?.adapter?.itemCount == 1
        }
        // The cast fails if the fallback category list was placed here instead of the single
        // category.
        val category = activity.supportFragmentManager.findFragmentById(R.id.fcvFrequentQuestions) as HelpCenterCategoryFragment
        assertEquals("5001", category.requireArguments().getString("orderId"))
        assertEquals("Pedidos", category.requireView().findViewById<TextView>(R.id.txvTitleCategory)!!.text.toString())
    }

    @Test
    fun orderWhoseFaqDoesNotLoadShowsAllTheCategories() {
        // Order 5004 is another user's: the backend answers 404.
        val activity = open("5004")
        // The wait accepts any fragment in the container; the cast on the next line then checks
        // that it is the list.
        OrdersTestKoin.awaitMain { activity.supportFragmentManager.findFragmentById(R.id.fcvFrequentQuestions) != null }
        val categories = activity.supportFragmentManager.findFragmentById(R.id.fcvFrequentQuestions) as HelpCenterCategoriesFragment
        // A tapped category opens in the container below the list.
        assertEquals(R.id.fcvFrequentQuestionsError, categories.requireArguments().getInt("fragmentContainer"))
    }
}
