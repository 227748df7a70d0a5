package com.velrevo.presentation.views.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.models.HelpCenterNewProductModel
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
import stubs.backend.BackendStandIn
import stubs.backend.OrderLines

/** J16 edit order: a product found in search is added to a placed order, priced and confirmed. */
@RunWith(RobolectricTestRunner::class)
class EditOrderActivityTest {

    @Before
    fun setUp() = OrdersTestKoin.signIn(BackendStandIn.start(0))

    @After
    fun tearDown() = OrdersTestKoin.signOut()

    @Test
    fun addsAProductToTheOrder() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, EditOrderActivity::class.java)
            .putExtra("EXTRA_ORDER_ID", 5001L).putExtra("EXTRA_PAYMENT_METHOD", "cash").putExtra("EXTRA_STORE_ID", 101)
        val activity = Robolectric.buildActivity(EditOrderActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcvEditOrder)!!
        OrdersTestKoin.awaitMain { (list.adapter?.itemCount ?: 0) > 0 }

        // Search hands back one beer pack to add.
        activity.findViewById<View>(R.id.txvEditOrderSearch)!!.performClick()
        OrdersTestKoin.awaitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val search = shadowOf(activity).nextStartedActivityForResult
        val beer = HelpCenterNewProductModel(2001, 1, "6", "Cerveza lata 6 unidades", "und", "", "", 18000.0, 0.0, false, 18000.0, 0)
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("PRODUCTS_FROM_SEARCH", arrayListOf(beer)))
        OrdersTestKoin.awaitMain { activity.findViewById<View>(R.id.btnContinueEditOrder)!!.isEnabled }
        assertTrue("the added product enables continue", activity.findViewById<View>(R.id.btnContinueEditOrder)!!.isEnabled)

        activity.findViewById<View>(R.id.btnContinueEditOrder)!!.performClick()
        OrdersTestKoin.awaitMain { activity.findViewById<View>(R.id.btnConfirm)?.isShown == true }
        assertTrue("the summary shows its confirm button", activity.findViewById<View>(R.id.btnConfirm)?.isShown == true)
        activity.findViewById<View>(R.id.btnConfirm)!!.performClick()
        val order = BackendStandIn.data.orders.first { it.id == 5001 }
        OrdersTestKoin.awaitMain { OrderLines.of(BackendStandIn.data, order).any { it.product.id == 2001L } }

        assertEquals(listOf(1001L, 1002L, 2001L), OrderLines.of(BackendStandIn.data, order).map { it.product.id })
        OrdersTestKoin.awaitMain { activity.findViewById<View>(R.id.cnlContainerSuccessUpdateOrder)!!.visibility == View.GONE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cnlContainerSuccessUpdateOrder)!!.visibility)
    }
}
