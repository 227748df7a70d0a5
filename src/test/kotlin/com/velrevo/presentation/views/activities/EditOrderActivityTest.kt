/*
 * Drives the edit-order journey for order 5001 from start to end under Robolectric. The help
 * center opens the edit screen, rows are swiped away through the cart's swipe callback, a product
 * is added through SearchActivity and its result handed back, and the summary's confirm button
 * sends the changes to BackendStandIn, whose order lines the tests then read. OrdersTestKoin signs
 * in against that backend before each test and signs out after it, and awaitMain waits for
 * main-thread results of background work. Every activity controller built is kept in screens so
 * tearDown can destroy them all. The helpers depend on order: start comes first, and addBeer comes
 * before confirm when a product is added.
 */
package com.velrevo.presentation.views.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.json.PriceFormatter
import com.velrevo.R
import com.velrevo.presentation.views.activities.helpcenter.HelpCenterActivity
import com.velrevo.ui.SearchActivity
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

    /**
     * The sign-in is made against the backend this same call starts.
     */
    @Before
    fun setUp() = OrdersTestKoin.signIn(BackendStandIn.start(0))

    @After
    fun tearDown() {
        // Each controller goes through pause, stop and destroy, so no screen of one test keeps
        // running into the next.
        screens.forEach { it.pause().stop().destroy() }
        OrdersTestKoin.signOut()
    }

    /**
     * Filled by start and addBeer with every controller they build, so tearDown closes them all.
     */
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * The edit screen of order 5001 once listed, opened by the order's help center ("Agregar o quitar productos", as the
     * orders' help link opens it): an apple and a banana ($ 7.000 of lines, which the screen holds against store 101's
     * minimum of $ 20.000) in an order the stand-in places at $ 85.000 ($ 90.000 with delivery).
     */
    private fun start(): EditOrderActivity {
        // The extras the help center needs to list the options of an in-progress order opened from
        // the orders menu.
        val help = Intent(RuntimeEnvironment.getApplication(), HelpCenterActivity::class.java).putExtra("help_center_order_id", "5001")
            .putExtra("help_center_real_order_status", "in_progress").putExtra("screen", "ordersMenu")
        val center = Robolectric.buildActivity(HelpCenterActivity::class.java, help).setup().also { screens += it }.get()
        val options = center.findViewById<RecyclerView>(R.id.rcvOptionsHelp)!!
        // Waits for more than three options, because the fourth one, at position 3, is the one
        // tapped.
        OrdersTestKoin.awaitMain { (options.adapter?.itemCount ?: 0) > 3 }
        // A tall layout gives view holders to the options down to position 3.
        options.measure(0, 0); options.layout(0, 0, 1080, 4000)
        val addOrRemove = options.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("Agregar o quitar productos", addOrRemove.findViewById<TextView>(R.id.titleOptionsHelpCenter)!!.text.toString())
        addOrRemove.performClick()
        // The edit screen is built from the very intent the help center started, so it gets the
        // order's extras as it would in the app.
        val activity = Robolectric.buildActivity(EditOrderActivity::class.java, shadowOf(center).nextStartedActivity)
            .setup().also { screens += it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.rcvEditOrder)!!
        // Returns only once the order's rows are listed, so callers can swipe or search straight
        // away.
        OrdersTestKoin.awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    /** Swipes the row of the order's product [name] away, as the list's swipe callback does. */
    private fun swipe(activity: EditOrderActivity, name: String) {
        val list = activity.findViewById<RecyclerView>(R.id.rcvEditOrder)!!
        // Laid out before the row's view holder is looked up, since a row that is not laid out has
        // none.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<account.menu.EditOrderFragment>().single()
        // The position comes from the adapter's items, not from the views, and is -1 when no
        // product has that name.
        val position = fragment.editOrderAdapter.itemController.items
            .indexOfFirst { (it as? app.editorder2.EditOrderItem.ProductItem)?.product?.name == name }
        val row = list.findViewHolderForAdapterPosition(position)!!
        // The callback is built with the fragment as its listener and called directly, with no
        // touch gesture.
        app.cart2.CartSwipeCallback(0, androidx.recyclerview.widget.ItemTouchHelper.LEFT, fragment)
            .onSwiped(row, androidx.recyclerview.widget.ItemTouchHelper.LEFT)
    }

    /**
     * The edit screen holds exactly one EditOrderFragment; single throws otherwise.
     */
    private fun editFragment(activity: EditOrderActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<account.menu.EditOrderFragment>().single()

    /** The order's products the list holds. */
    private fun products(activity: EditOrderActivity): List<String> =
        activity.supportFragmentManager.fragments.filterIsInstance<account.menu.EditOrderFragment>().single().editOrderAdapter
            .itemController.items.filterIsInstance<app.editorder2.EditOrderItem.ProductItem>().map { it.product.name }

    @Test
    fun removingAProductKeepsTheStoreMinimum() {
        val activity = start()
        // The apple and the banana make $ 7.000, under store 101's $ 20.000 minimum, so this swipe
        // is refused.
        swipe(activity, "Banano")

        // Below the store's minimum the product stays, and the minimum is told.
        assertEquals(listOf("Manzana roja", "Banano"), products(activity))
        // ShadowDialog lists every dialog shown so far, so the check also requires the minimum
        // dialog to be showing still.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().any { it is app.dialogs2.MinimumOrderDialog && it.isShowing })

        // With the beer pack added, the lines clear the minimum, so the second swipe takes the
        // banana out.
        addBeer(activity)
        swipe(activity, "Banano")
        assertEquals(listOf("Manzana roja"), products(activity))
        confirm(activity)
        val order = BackendStandIn.data.orders.first { it.id == 5001 }
        // Confirming goes out in the background; this waits until the backend's lines for 5001 no
        // longer hold the banana, id 1002.
        OrdersTestKoin.awaitMain { OrderLines.of(BackendStandIn.data, order).none { it.product.id == 1002L } }

        // The apple, 1001, stays, and the beer pack, 2001, is added after it.
        assertEquals(listOf(1001L, 2001L), OrderLines.of(BackendStandIn.data, order).map { it.product.id })
    }

    /**
     * "Buscar productos": the order's store is searched for "cerveza lata" (its suggestion picked) and the beer pack found
     * is added; back on the edit screen, the search hands it over.
     */
    private fun addBeer(activity: EditOrderActivity) {
        // The search field starts SearchActivity for a result; the wait covers the start coming
        // after the click.
        activity.findViewById<View>(R.id.txvEditOrderSearch)!!.performClick()
        OrdersTestKoin.awaitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val forResult = shadowOf(activity).nextStartedActivityForResult
        // SearchActivity is built by hand from the intent the edit screen started, since
        // Robolectric only records started activities.
        val searching = Robolectric.buildActivity(SearchActivity::class.java, forResult.intent).setup().also { screens += it }
        val search = searching.get()
        // Typing shows suggestions; the first suggestion is taken, and the first product found for
        // it is added with its add button.
        search.binding.edtSearchField.setText("cerveza lata")
        val suggestions = search.binding.rcvItemsSearch
        OrdersTestKoin.awaitMain { suggestions.visibility == View.VISIBLE }
        suggestions.measure(0, 0); suggestions.layout(0, 0, 1080, 1600)
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        OrdersTestKoin.awaitMain { search.searchProductsAdapter.itemCount > 0 }
        val results = search.binding.rcvProductsFound
        results.measure(0, 0); results.layout(0, 0, 1080, 1600)
        results.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnAddProduct)!!.performClick()
        // Leaving the search sets its result; receiveResult hands that code and intent to the edit
        // screen under the request the edit screen made.
        search.onBackPressed()
        shadowOf(activity).receiveResult(forResult.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        // The helper returns once continue is enabled, the sign that the added product reached the
        // edit screen.
        OrdersTestKoin.awaitMain { activity.findViewById<View>(R.id.btnContinueEditOrder)!!.isEnabled }
    }

    /** Continues to the summary and confirms the changes. */
    private fun confirm(activity: EditOrderActivity) {
        activity.findViewById<View>(R.id.btnContinueEditOrder)!!.performClick()
        // The summary comes in after continue; the assertion right after makes a timeout fail with
        // a clear message.
        OrdersTestKoin.awaitMain { activity.findViewById<View>(R.id.btnConfirm)?.isShown == true }
        assertTrue("the summary shows its confirm button", activity.findViewById<View>(R.id.btnConfirm)?.isShown == true)
        activity.findViewById<View>(R.id.btnConfirm)!!.performClick()
    }

    @Test
    fun addsAProductToTheOrder() {
        val activity = start()
        addBeer(activity)
        assertTrue("the added product enables continue", activity.findViewById<View>(R.id.btnContinueEditOrder)!!.isEnabled)
        val added = editFragment(activity).editOrderAdapter.itemController.items.filterIsInstance<app.editorder2.EditOrderItem.NewProductItem>()
        // The new product is listed apart from the order's own products, with one unit.
        assertEquals(listOf("Cerveza lata 6 unidades" to 1), added.map { it.product.name to it.product.cartQuantityIncreased })
        confirm(activity)
        // Looked up on each call, since the summary fragment fills in its total later.
        val total = { activity.supportFragmentManager.fragments.filterIsInstance<account.menu.LanviLixFragment>().single()
            .requireView().findViewById<TextView>(R.id.txvTotalValue)!!.text.toString() }
        OrdersTestKoin.awaitMain { total().isNotEmpty() }
        // $ 108.000 is $ 18.000 above the $ 90.000 the order had with delivery.
        assertEquals(PriceFormatter.format(108000.0), total())
        val order = BackendStandIn.data.orders.first { it.id == 5001 }
        OrdersTestKoin.awaitMain { OrderLines.of(BackendStandIn.data, order).any { it.product.id == 2001L } }

        // The beer pack, 2001, follows the apple and the banana, which both stay.
        assertEquals(listOf(1001L, 1002L, 2001L), OrderLines.of(BackendStandIn.data, order).map { it.product.id })
        // After the update the success container is hidden again; the wait lets that happen before
        // it is checked.
        OrdersTestKoin.awaitMain { activity.findViewById<View>(R.id.cnlContainerSuccessUpdateOrder)!!.visibility == View.GONE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cnlContainerSuccessUpdateOrder)!!.visibility)
    }

    /** J21: a beer pack takes order 5001 ($ 85.000 placed) past campaign 82's minimum of $ 100.000, so the summary shows its prize. */
    @Test
    fun aWonCampaignShowsItsPrizeOnTheSummary() {
        val activity = start()
        addBeer(activity)
        activity.findViewById<View>(R.id.btnContinueEditOrder)!!.performClick()
        // A lambda, because the summary fragment does not exist yet and must be looked up on each
        // round.
        val summary = { activity.supportFragmentManager.fragments.filterIsInstance<account.menu.LanviLixFragment>().singleOrNull() }
        // The prize dialog is a child of the summary fragment, not of the activity.
        OrdersTestKoin.awaitMain { summary()?.childFragmentManager?.fragments.orEmpty().any { it is dialogs.PrizeDialogFragment } }

        assertTrue(summary()!!.childFragmentManager.fragments.any { it is dialogs.PrizeDialogFragment })
    }

    /**
     * J21: order 5001 placed with a beer pack at $ 103.000 takes part in campaign 82 (from $ 100.000); without its apple
     * the edit loses it, so the summary tells of the loss, and "continue" gives the prize up for the edit's totals.
     */
    @Test
    fun aLostCampaignIsToldOnTheSummary() {
        // Order 5001 is rewritten before start, at $ 103.000 with products 1, 2 and 4, so the edit
        // screen loads this version.
        BackendStandIn.data.orders[0] = BackendStandIn.data.orders[0].copy(subtotal = 103000.0, productIds = listOf(1, 2, 4))
        val activity = start()
        // Taking the apple out drops the order under the campaign's $ 100.000.
        swipe(activity, "Manzana roja")
        activity.findViewById<View>(R.id.btnContinueEditOrder)!!.performClick()
        val summary = { activity.supportFragmentManager.fragments.filterIsInstance<account.menu.LanviLixFragment>().singleOrNull() }
        val lost = { summary()?.childFragmentManager?.fragments.orEmpty().filterIsInstance<dialogs.CampaignDialogFragment>().firstOrNull() }
        // Waits until the dialog's view exists, not only the fragment, since its texts are read
        // next.
        OrdersTestKoin.awaitMain { lost()?.view != null }

        val dialog = lost()!!.requireView()
        assertTrue(dialog.findViewById<TextView>(R.id.txvPrizeDialogMessage)!!.text.contains("Cervecería del Valle"))
        // The secondary button is continue: it gives up the prize, and the summary recomputes its
        // total.
        dialog.findViewById<View>(R.id.btnPrizeDialogSecondary)!!.performClick()
        val total = { summary()!!.requireView().findViewById<TextView>(R.id.txvTotalValue)!!.text.toString() }
        // The wait matches the exact amount, so a total shown earlier does not end it.
        OrdersTestKoin.awaitMain { total() == PriceFormatter.format(104000.0) }
        assertEquals(PriceFormatter.format(104000.0), total())
        // Giving the prize up also closes the campaign dialog.
        assertTrue(summary()!!.childFragmentManager.fragments.none { it is dialogs.CampaignDialogFragment })
    }
}
