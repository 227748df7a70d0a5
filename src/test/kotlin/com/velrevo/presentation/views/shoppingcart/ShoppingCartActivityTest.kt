/*
 * Robolectric tests drive ShoppingCartActivity against BackendStandIn, with two cart lines and the
 * store's order thresholds seeded in setUp. Cart rows go through CartEntityDao on a worker thread,
 * because Room refuses the main thread, and store data goes into the "storePreferences"
 * SharedPreferences. Each test calls open(), which records its controller in screens so tearDown
 * can pause and stop it. open() then pumps the main looper until the rows and the total are shown.
 * Assertions read the shown views, the intents the activity started and the DAOs read back on a
 * worker thread.
 */
package com.velrevo.presentation.views.shoppingcart

import com.velrevo.app.startManifestFirebase
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.json.PriceFormatter
import app.prefs2.UserPreferences
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import com.velrevo.R
import com.velrevo.data.db.AppDatabase
import com.velrevo.data.db.entities.CartEntity
import com.velrevo.data.db.entities.jalvoDex.CampaignEntity
import com.velrevo.data.db.entities.jalvoDex.PrizeEntity
import com.velrevo.data.db.entities.jalvoDex.ProductCampaignEntity
import com.velrevo.data.db.entities.queries.QueryCampaignPrizeData
import com.velrevo.presentation.views.activities.checkout.DeliveryTimesActivity
import com.velrevo.presentation.views.activities.checkout.ShippingDataActivity
import com.velrevo.presentation.views.savingssummary.SavingsSummaryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import app.dialogs4.AgeDialog
import app.events.ProductEvents
import com.velrevo.presentation.models.ProductModel
import prize.dialogs.LoosePrizeDialog
import java.time.Duration
import stubs.backend.BackendStandIn

/**
 * J12: the cart of the signed-in user (user 1 of the stand-in) in store 101, with two of the
 * stand-in's products: 2 red apples at their special price (4.000) and a banana (3.000).
 */
// A tall screen, so that the list lays out every line.
@Config(qualifiers = "w400dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class ShoppingCartActivityTest {

    /**
     * The Robolectric application; the store and address SharedPreferences written here are those
     * the activity reads.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        startManifestFirebase()
        // Signs in user 1 through the Koin-held UserPreferences, so the cart's backend calls carry
        // the "access-1" token.
        GlobalContext.get().get<UserPreferences>().apply { setAuthToken("access-1"); setUserId(1) }
        // Minimum 10.000 and free delivery from 30.000. The seeded cart's 11.000 sits between the
        // two, which leaves checkout enabled.
        store(minimumOrder = 10000f, freeDeliveryFrom = 30000f)
        // The apple line costs 5.000, with a special price of 4.000 for 2 units, and holds 2 of
        // them, so 2 × 4.000 = 8.000. The banana has no special price and holds 1 at 3.000. The
        // cart total is 8.000 + 3.000 = 11.000.
        cart(line(1001, "Manzana roja", 5000.0, 4000.0, 2, 2), line(1002, "Banano", 3000.0, 0.0, 0, 1))
    }

    @After
    fun tearDown() {
        // Closed, each screen stops taking (and sending) the cart events of the next tests.
        screens.forEach { it.pause().stop() }
        // Stopped after the screens, so a screen still running does not reach a stopped backend
        // during teardown.
        BackendStandIn.stop()
    }

    /**
     * Tests that need other thresholds call this again before open(), overwriting the values from
     * setUp.
     */
    private fun store(minimumOrder: Float, freeDeliveryFrom: Float) {
        app.getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit()
            .putInt("storeId", 101).putString("storeIdModality", "101").putString("storeName", "Centro")
            .putFloat("minimumOrderAmount", minimumOrder).putFloat("minimumOrderAmountFreeDelivery", freeDeliveryFrom).commit()
    }

    /**
     * Blocks until the insert is done, so the activity's first load already sees these lines.
     */
    private fun cart(vararg lines: CartEntity) = onWorker { GlobalContext.get().get<CartEntityDao>().insertAll(lines.toList()) }

    private fun line(id: Long, name: String, price: Double, special: Double, specialUnits: Int, quantity: Int) = CartEntity().apply {
        productId = id; this.name = name; this.price = price; specialPrice = special; quantitySpecialPrice = specialUnits
        // The modality "101" matches the storeIdModality written by store(); the cart DAO calls
        // below also pass "101".
        cartQuantity = quantity; modality = "101"; unit = "kg"; this.quantity = "1"
    }

    /** Room refuses the main thread. */
    private fun <T> onWorker(block: () -> T): T {
        // Written on the worker thread and read after join(). join() makes the write visible here.
        var result: T? = null
        Thread { result = block() }.apply { start(); join() }
        // T may be nullable, so the cast cannot be checked at runtime.
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /** The cart reads its products on the IO dispatcher and answers on the main looper. */
    private fun awaitMain(done: () -> Boolean) {
        // Waits up to 100 rounds of about 50 ms, roughly 5 s. It returns silently when the
        // condition never holds, so each wait is followed by an assert that reports the failure.
        repeat(100) {
            // Runs the main-looper tasks posted so far, including results handed back from the IO
            // dispatcher.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Filled by open(); recreate() in the rotation test acts on the last entry.
     */
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<ShoppingCartActivity>>()

    /**
     * setup() takes the activity through create, start and resume. It then waits until `lines`
     * rows are laid out and the total is non-empty; the default of 2 fits the cart from setUp.
     */
    private fun open(lines: Int = 2) = Robolectric.buildActivity(ShoppingCartActivity::class.java).also { screens += it }.setup().windowFocusChanged(true).get()
        .also { activity -> awaitMain { rows(activity).size == lines && text(activity, R.id.tvTotal).isNotEmpty() } }

    private fun rows(activity: ShoppingCartActivity) = activity.findViewById<RecyclerView>(R.id.rvProducts)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.txvTitle) != null }
    }.orEmpty()

    /**
     * single() throws unless exactly one shown row has this title.
     */
    private fun row(activity: ShoppingCartActivity, name: String) =
        rows(activity).single { it.findViewById<TextView>(R.id.txvTitle)!!.text == name }

    private fun text(activity: ShoppingCartActivity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString().orEmpty()

    /** Swipes a line away, as the list's ItemTouchHelper does. */
    private fun swipe(activity: ShoppingCartActivity, name: String) {
        // Finds the holder of the shown row, so its binding position is the one the adapter
        // currently uses.
        val line = activity.findViewById<RecyclerView>(R.id.rvProducts)!!.findContainingViewHolder(row(activity, name))!!
        // Calls the presenter's swipe handler directly, with a left swipe, in place of a touch
        // gesture.
        activity.cartPresenter.onItemSwiped(line, ItemTouchHelper.LEFT, line.bindingAdapterPosition)
    }

    @Test
    fun cartShowsItsLinesAndTotalAndQuantityChangesReachTheCart() {
        val activity = open()
        assertEquals(listOf("Manzana roja", "Banano"), rows(activity).map { it.findViewById<TextView>(R.id.txvTitle)!!.text.toString() })
        assertEquals("2", row(activity, "Manzana roja").findViewById<TextView>(R.id.tvCounter)!!.text.toString())
        // 2 × 4.000 + 3.000 = 11.000.
        assertEquals(PriceFormatter.formatPrice(11000.0), text(activity, R.id.tvTotal))

        row(activity, "Banano").findViewById<View>(R.id.btnIncrease)!!.performClick()
        // Banana at 2: 8.000 + 2 × 3.000 = 14.000.
        awaitMain { text(activity, R.id.tvTotal) == PriceFormatter.formatPrice(14000.0) }
        assertEquals(PriceFormatter.formatPrice(14000.0), text(activity, R.id.tvTotal))
        // Reads the saved quantity back, checking that the tap reached the database and not only
        // the view.
        assertEquals(2, onWorker { GlobalContext.get().get<CartSummaryDao>().getAll() }.single { it.productId == 1002L }.cartQuantity)

        row(activity, "Manzana roja").findViewById<View>(R.id.btnDecrease)!!.performClick()
        // Apple at 1: its special price still applies, so 4.000 + 2 × 3.000 = 10.000.
        awaitMain { text(activity, R.id.tvTotal) == PriceFormatter.formatPrice(10000.0) }
        assertEquals(PriceFormatter.formatPrice(10000.0), text(activity, R.id.tvTotal))
        assertEquals(1, onWorker { GlobalContext.get().get<CartSummaryDao>().getAll() }.single { it.productId == 1001L }.cartQuantity)
    }

    /** Each + and − acts on the line's current quantity, however often a row is tapped (taps past the 500 ms throttle). */
    @Test
    fun plusAndMinusTappedInARowEachChangeTheLineAndTheTotal() {
        // Each step below keeps the apples at 8.000, so the total is 8.000 + 3.000 × banana
        // quantity.
        val activity = open()
        // The banana's line and the total as shown (the cart host fragment may be swapped in between).
        val banana = { rows(activity).singleOrNull { it.findViewById<TextView>(R.id.txvTitle)!!.text == "Banano" } }
        // Pairs the counter with the total, so a step waits for both to update.
        val shown = { listOf(banana()?.findViewById<TextView>(R.id.tvCounter)?.text?.toString(), text(activity, R.id.tvTotal)) }
        // The 600 ms sleep passes the 500 ms throttle. The banana row is looked up again on every
        // tap because the row view may be replaced.
        val tap = { id: Int -> Thread.sleep(600); awaitMain { banana() != null }; banana()!!.findViewById<View>(id)!!.performClick() }
        // 2 → 14.000, 3 → 17.000, 4 → 20.000, then back to 3 → 17.000.
        for ((button, quantity, total) in listOf(Triple(R.id.btnIncrease, 2, 14000.0), Triple(R.id.btnIncrease, 3, 17000.0),
                Triple(R.id.btnIncrease, 4, 20000.0), Triple(R.id.btnDecrease, 3, 17000.0))) {
            tap(button)
            awaitMain { shown() == listOf("$quantity", PriceFormatter.formatPrice(total)) }
            assertEquals(listOf("$quantity", PriceFormatter.formatPrice(total)), shown())
        }
        // The saved quantity ends at the last step's 3.
        assertEquals(3, onWorker { GlobalContext.get().get<CartSummaryDao>().getAll() }.single { it.productId == 1002L }.cartQuantity)
    }

    @Test
    fun checkoutChecksThePricesOnTheStandInAndGoesOnToTheShippingData() {
        val activity = open()
        activity.findViewById<View>(R.id.btnCartNext)!!.performClick()
        // peek leaves the intent queued; the next line takes it off.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ShippingDataActivity::class.java.name, next.component!!.className)
        // ShippingDataActivity is reached with "checkout" as its "screen" extra when no address is
        // stored.
        assertEquals("checkout", next.getStringExtra("screen"))
    }

    @Test
    fun withASelectedAddressCheckoutGoesOnToTheDeliveryTimes() {
        // A stored address id of 7 sends checkout past the shipping data straight to the delivery
        // times.
        app.getSharedPreferences("addressPreferences", Context.MODE_PRIVATE).edit()
            .putLong("id", 7).putString("address", "Calle 1 # 2-3").commit()
        val activity = open()
        activity.findViewById<View>(R.id.btnCartNext)!!.performClick()
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(DeliveryTimesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun belowTheMinimumOrderTheBannerSaysWhatIsMissingAndCheckoutIsOff() {
        // Raises the minimum above the cart's 11.000 before the screen opens.
        store(minimumOrder = 20000f, freeDeliveryFrom = 30000f)
        val activity = open()
        awaitMain { !activity.findViewById<View>(R.id.btnCartNext)!!.isEnabled }
        assertFalse(activity.findViewById<View>(R.id.btnCartNext)!!.isEnabled)
        // 20.000 − 11.000 = 9.000 missing.
        assertEquals(activity.getString(R.string.general_missing_for_minimum_order, PriceFormatter.format(9000.0)),
            text(activity, R.id.tvDescription))
    }

    /** A general campaign's free-delivery prize, its 5.000 reached by the apples, shows while the cart reaches the store's minimum. */
    @Test
    fun theFreeDeliveryPrizeShowsOnlyWhileTheCartReachesTheStoresMinimum() {
        // Minimum 20.000, so the cart only reaches it once the banana goes up to 4.
        store(minimumOrder = 20000f, freeDeliveryFrom = 30000f)
        val activity = open()
        val db = GlobalContext.get().get<AppDatabase>()
        // once the screen's own load of the store's campaigns (the stand-in's 80 and 82) is saved
        awaitMain { onWorker { db.campaignsDao().getCampaignsByStoreId("101") }.size == 2 }
        onWorker {
            // The value returned by insertCampaign links the prize and the product below to this
            // campaign.
            val campaign = db.campaignsDao().insertCampaign(CampaignEntity(campaignId = 90, storeIdModality = "101", brand = "Frutas",
                campaignType = "general", endDate = "2099-12-31", limitToApply = 1, logo = "", minimumOrderAmount = 5000.0,
                startDate = "2024-01-01", status = true, tag = "frutas", urlTermsAndConditions = ""))
            db.prizesDao().insertPrizes(listOf(PrizeEntity(901, "free_delivery", 0.0, "fixed", "0", campaign)))
            // Ties the apple's cart row, looked up by product 1001 in "101", to the campaign. The
            // apples' 8.000 clears the campaign's 5.000 minimum.
            db.productsCampaignsDao().insert(ProductCampaignEntity(db.cartDao().getId(1001, "101"), campaign))
            // 2 × 4.000 + 4 × 3.000 = 20.000, exactly the store's minimum.
            db.cartDao().updateProductQuantity(1002, 4, "101")
        }
        val prize = { activity.findViewById<View>(R.id.cvPrizeObtainedComponent)!!.visibility }
        // 20.000 in the cart
        awaitMain { prize() == View.VISIBLE }
        assertEquals(View.VISIBLE, prize())
        // 11.000, below the store's minimum
        onWorker { db.cartDao().updateProductQuantity(1002, 1, "101") }
        awaitMain { prize() == View.GONE }
        assertEquals(View.GONE, prize())
    }

    @Test
    fun aboveTheMinimumTheBannerSaysWhatIsMissingForFreeDelivery() {
        val activity = open()
        awaitMain { text(activity, R.id.tvDescription).isNotEmpty() }
        assertTrue(activity.findViewById<View>(R.id.btnCartNext)!!.isEnabled)
        // 30.000 − 11.000 = 19.000 missing for free delivery.
        assertEquals(activity.getString(R.string.general_do_yout_want_free_delivery, PriceFormatter.format(19000.0)),
            text(activity, R.id.tvDescription))
    }

    @Test
    fun aPriceThatChangedOnTheStandInIsToldAndSavedInTheCart() {
        // Saves 2.500 for the banana while BackendStandIn still sells it at 3.000, so checkout's
        // price check finds a difference.
        onWorker { GlobalContext.get().get<CartEntityDao>().updatePrices(1002, 2500.0, 0.0, 0) }
        val activity = open()
        activity.findViewById<View>(R.id.btnCartNext)!!.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("El precio de Banano cambió", ShadowToast.getTextOfLatestToast())
        // The cart keeps BackendStandIn's 3.000 once the check has run.
        awaitMain { onWorker { GlobalContext.get().get<CartSummaryDao>().getAll() }.single { it.productId == 1002L }.price == 3000.0 }
        assertEquals(3000.0, onWorker { GlobalContext.get().get<CartSummaryDao>().getAll() }.single { it.productId == 1002L }.price, 0.0)
    }

    @Test
    fun aProductTheStoreNoLongerSellsIsOfferedForRemovalOnCheckout() {
        // Adds product 9999, which the store does not sell, next to the two seeded lines; hence
        // lines = 3 below.
        cart(line(9999, "Producto retirado", 1000.0, 0.0, 0, 1))
        val activity = open(lines = 3)
        activity.findViewById<View>(R.id.btnCartNext)!!.performClick()
        val dialog = { activity.supportFragmentManager.findFragmentByTag("RemoveProductsDialogFragment") }
        awaitMain { dialog() != null }
        // The dialog's arguments name the product to remove.
        assertEquals(arrayListOf(9999), dialog()!!.requireArguments().getIntegerArrayList("products_id"))
        assertEquals("Un producto de tu carrito ya no está disponible", dialog()!!.requireArguments().getString("description"))
        // No intent was started, so checkout stopped at the dialog.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theCartsSavingsOpenTheirSummary() {
        val activity = open()
        awaitMain { activity.findViewById<View>(R.id.cvSavingsInformation)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.tvTagSaving)!!.performClick()
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val summary = shadowOf(activity).nextStartedActivity
        assertEquals(SavingsSummaryActivity::class.java.name, summary.component!!.className)
        // 2 apples at 4.000 instead of 5.000
        assertEquals(2000.0, summary.getDoubleExtra("discountVelrevo", 0.0), 0.0)
        // the banana has no special price
        assertEquals(2, summary.getIntExtra("totalItemsWithDiscount", 0))
    }

    @Test
    fun aRemovedLineLeavesTheCartAndItsSuggestionsAndBagTaxFollow() {
        val activity = open()
        swipe(activity, "Banano")
        // the undo snackbar times out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // Reads the suggestions' adapter items by name, not the laid-out rows.
        val suggestions = { activity.cartPresenter.cartAdapter.suggestedAdapter.items.map { it.name } }
        awaitMain { suggestions().isNotEmpty() }
        // The filter drops products numbered 9000 and above, such as the bag 9101, leaving only
        // the apple.
        assertEquals(listOf(1001L), onWorker { GlobalContext.get().get<CartSummaryDao>().getAll() }.map { it.productId }.filter { it < 9000 })
        // the store's other products; the sold-out tomato is left out
        assertTrue(suggestions().toString(), "Cerveza lata 6 unidades" in suggestions() && "Tomate chonto" !in suggestions())
        // a Colombian store's cart takes its plastic bag (the stand-in's product 9101)
        awaitMain { onWorker { GlobalContext.get().get<CartSummaryDao>().getAll() }.any { it.productId == 9101L } }
        // Exactly one bag is added to the cart.
        assertEquals(1, onWorker { GlobalContext.get().get<CartSummaryDao>().getAll() }.single { it.productId == 9101L }.cartQuantity)

        // the beer asks the user's age before it joins the cart
        val beer = activity.findViewById<RecyclerView>(R.id.rcvSuggestedProducts)!!.getChildAt(suggestions().indexOf("Cerveza lata 6 unidades"))
        beer.findViewById<View>(R.id.btnAddSuggested)!!.performClick()
        // (this screen's: the cart controller of a screen another test left open may ask too)
        val ageDialog = { ShadowDialog.getShownDialogs().singleOrNull { it is AgeDialog && it.isShowing && (it.context as ContextWrapper).baseContext === activity } }
        awaitMain { ageDialog() != null }
        // Confirming the age lets product 2001 (the beer) be added at quantity 1.
        ageDialog()!!.findViewById<View>(R.id.tvIsAdult)!!.performClick()
        awaitMain { onWorker { GlobalContext.get().get<CartSummaryDao>().getAll() }.any { it.productId == 2001L } }
        assertEquals(1, onWorker { GlobalContext.get().get<CartSummaryDao>().getAll() }.single { it.productId == 2001L }.cartQuantity)
        // and the suggestions load again without it
        awaitMain { "Cerveza lata 6 unidades" !in suggestions() }
        assertFalse("Cerveza lata 6 unidades" in suggestions())
    }

    @Test
    fun anUndoneRemovalKeepsTheLineInTheCart() {
        val activity = open()
        swipe(activity, "Banano")
        // The banana row leaves the list at once, while the snackbar still offers undo.
        awaitMain { rows(activity).size == 1 }
        // The snackbar's action button undoes the removal.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        // Runs past the snackbar's timeout, so the undone removal is not applied when the timeout
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        awaitMain { rows(activity).size == 2 }
        assertEquals(listOf("Manzana roja", "Banano"), rows(activity).map { it.findViewById<TextView>(R.id.txvTitle)!!.text.toString() })
        // The banana keeps its quantity of 1.
        assertEquals(1, onWorker { GlobalContext.get().get<CartSummaryDao>().getAll() }.single { it.productId == 1002L }.cartQuantity)
    }

    /** A product reset from the cart events writes its quantity and hands the result to its callback. */
    @Test
    fun aProductResetWritesItsQuantityAndPassesTheResultOn() {
        open()
        var result: Boolean? = null
        // The callback stores the result, so the wait below ends once the write has answered.
        ProductEvents.post(ProductEvents.ProductEvent.ProductReset(ProductModel(id = 1002, name = "Banano", cartQuantity = 3, price = 3000.0)) { result = it })
        awaitMain { result != null }
        assertEquals(true, result)
        // Reads the entity DAO directly: 1002 is now at 3.
        assertEquals(3, onWorker { GlobalContext.get().get<CartEntityDao>().getByIds(listOf(1002)) }.single().cartQuantity)
    }

    /** The warning that removing a line loses the cart's free-delivery prize keeps its title when the screen is made again (a rotation), and its button closes it. */
    @Test
    fun theLosePrizeWarningOutlivesARotation() {
        val activity = open()
        // Gives the presenter a free-delivery prize from brand "Visa", so the swipe that follows
        // opens the lose-prize warning.
        activity.cartPresenter.campaignPrizeData = QueryCampaignPrizeData(1, 10, "Visa", "general", "", "", false, 1, 0.0, "", "", false, true, "", "free_delivery", "percentage", 10.0, "", 0.0)
        swipe(activity, "Banano")
        shadowOf(Looper.getMainLooper()).idle()
        // Recreates the controller this test opened; the fragment manager restores the dialog
        // under its tag.
        val again = screens.last().recreate().get()
        val sheet = again.supportFragmentManager.findFragmentByTag(LoosePrizeDialog.TAG) as LoosePrizeDialog
        // The title survives the recreation along with the brand.
        assertEquals("Perderás tu Domicilio gratis Visa", sheet.title)
        sheet.requireView().findViewById<View>(R.id.btnContainedFullImageButtonsSheet)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the button, the dialog is gone from the new activity.
        assertEquals(null, again.supportFragmentManager.findFragmentByTag(LoosePrizeDialog.TAG))
    }
}
