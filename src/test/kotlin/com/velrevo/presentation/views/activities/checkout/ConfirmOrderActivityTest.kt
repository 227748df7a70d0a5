package com.velrevo.presentation.views.activities.checkout

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contracts.InstallmentsService
import app.sheets.ObmeRoSheet
import app.state.DeliveryTimesResult
import com.velrevo.app.idleUntil
import com.velrevo.app.signInAtStore101
import com.velrevo.domain.models.paymentmethod.Installments
import org.robolectric.android.controller.ActivityController
import app.coupons.FlagStore
import app.json.PriceFormatter
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import com.velrevo.R
import com.velrevo.app.startManifestFirebase
import com.velrevo.data.db.entities.CartEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/**
 * J13: the last checkout step places the order on the stand-in for the signed-in user 1, store 101
 * (minimum order 20.000), the selected address, a delivery window and cash payment, as the
 * checkout's steps leave them.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmOrderActivityTest {

    /**
     * The Robolectric application, whose shared preferences the activity reads as well.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        startManifestFirebase()
        signInAtStore101()
        // Each editor is committed synchronously, so the values exist before any activity is
        // built.
        prefs("addressPreferences").putLong("id", 7).putString("address", "Calle 1 # 2-3").putString("label", "Casa")
            .putString("neighborhood", "Chicó").putString("latitude", "4.71").putString("longitude", "-74.07").commit()
        prefs("checkoutPreferences").putString("date", "2024-05-03").putString("hour", "10:00 - 11:00")
            .putString("delivery_window_id", "3").putInt("checkout_zone_id", 11)
            .putString("payment_method_id", "Efectivo").commit()
    }

    /**
     * Null until open runs, so tearDown only winds down an activity that was built.
     */
    private var controller: ActivityController<ConfirmOrderActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        BackendStandIn.stop()
    }

    /**
     * Returns an editor; callers chain their puts and must commit.
     */
    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE).edit()

    /**
     * Runs block on a new thread and waits with join, keeping the database calls off the test's
     * main thread; join also makes the thread's write to result visible here.
     */
    private fun <T> onIo(block: () -> T): T {
        var result: T? = null
        Thread { result = block() }.apply { start(); join() }
        // The cast is unchecked because T is erased; a block that returns null yields null.
        @Suppress("UNCHECKED_CAST") return result as T
    }

    /** [apples] red apples of the stand-in: the first 2 at their special price of 4.000, the rest at 5.000. */
    private fun open(apples: Int): ConfirmOrderActivity {
        // quantitySpecialPrice 2 limits the 4.000 price to the first two units: five apples come
        // to 2 × 4.000 + 3 × 5.000 = 23.000, two apples to 8.000.
        val line = CartEntity().apply {
            productId = 1001; name = "Manzana roja"; price = 5000.0; specialPrice = 4000.0; quantitySpecialPrice = 2
            cartQuantity = apples; modality = "101"; unit = "kg"; quantity = "1"
        }
        // The cart row is written before the activity is built so the summary has something to
        // count.
        onIo { GlobalContext.get().get<CartEntityDao>().insertAll(listOf(line)) }
        controller = Robolectric.buildActivity(ConfirmOrderActivity::class.java).setup()
        return controller!!.get()
    }

    private fun confirm(apples: Int): ConfirmOrderActivity {
        val activity = open(apples)
        activity.findViewById<View>(R.id.btnFinishPurchase)!!.performClick()
        // Polls up to 100 times, 50 ms apart, about five seconds, running the main looper each
        // round; it returns once the state is set and no longer Loading, and otherwise returns
        // anyway, leaving the verdict to the test's assertions.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = activity.checkoutViewModel.checkoutState.value
            if (state != null && state !is app.state.CartResult.Loading) return activity
            Thread.sleep(50)
        }
        return activity
    }

    @Test
    fun theAddressItemOpensTheAddressesOfTheOrdersStoreForTheCheckout() {
        val activity = open(apples = 2)
        // The click starts the address picker at once, so nextStartedActivity is read without
        // waiting.
        activity.findViewById<View>(R.id.confirmOrderItemAddress)!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(com.velrevo.presentation.views.activities.addresses.SelectAddressActivity::class.java.name, next.component!!.className)
        // The extras tell the picker it was opened from checkout and for which store, here 101.
        assertTrue(next.getBooleanExtra("EXTRA_COME_FROM_CHECKOUT", false))
        assertEquals("101", next.getParcelableExtra<com.velrevo.presentation.models.StoreIdentificationData>("EXTRA_STORE")!!.id)
    }

    @Test
    fun finishingThePurchasePlacesTheOrderAndEmptiesTheCart() {
        // Counted first, so the assertion below proves exactly one new order.
        val before = BackendStandIn.data.orders.size
        // Five apples, 23.000 at the special prices, clear the 20.000 minimum.
        val activity = confirm(apples = 5)
        assertEquals(before + 1, BackendStandIn.data.orders.size)
        assertEquals("Efectivo", BackendStandIn.data.orders.last().paymentMethod)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cnlContainerSuccessCheckout)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cnlContainerCheckoutForm)!!.visibility)
        // The cart is emptied after the success state shows, so the test sleeps before counting
        // it.
        Thread.sleep(200)
        assertEquals(0, onIo { GlobalContext.get().get<CartSummaryDao>().getCount() })
    }

    @Test
    fun theTotalsCountTheSpecialPricesTheKeptCouponAndTheDelivery() {
        // Turns on the "bienvenido" flag before the activity opens; the test expects the discount
        // row to be shown as a result.
        GlobalContext.get().get<FlagStore>().setValue("bienvenido", true)
        val activity = open(apples = 5)
        val total = activity.findViewById<TextView>(R.id.txvTotalValue)!!
        // Polls for up to about five seconds until the total has been filled in.
        repeat(100) { if (total.text.isEmpty()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        // Amounts go through PriceFormatter so the test does not depend on the currency format;
        // the subtotal 25.000 is five apples at the full 5.000.
        assertEquals(PriceFormatter.format(25000.0), activity.findViewById<TextView>(R.id.txvSubtotalValue)!!.text.toString())
        assertEquals(PriceFormatter.format(5000.0), activity.findViewById<TextView>(R.id.txvHomeCostValue)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cnlContainerDiscount)!!.visibility)
        assertEquals(PriceFormatter.format(23000.0), total.text.toString())
    }

    @Test
    fun anOrderBelowTheStoresMinimumKeepsTheFormAndTheCart() {
        val before = BackendStandIn.data.orders.size
        // Two apples come to 8.000, below the 20.000 minimum, so no order is placed and the cart
        // stays.
        val activity = confirm(apples = 2)
        assertEquals(before, BackendStandIn.data.orders.size)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cnlContainerCheckoutForm)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cnlContainerSuccessCheckout)!!.visibility)
        assertTrue(onIo { GlobalContext.get().get<CartSummaryDao>().getCount() } > 0)
    }

    /**
     * Reads the campaign description text inside one of the summary's item views.
     */
    private fun description(activity: ConfirmOrderActivity, item: Int) =
        activity.findViewById<View>(item)!!.findViewById<TextView>(R.id.txvCampaignDescription)!!.text.toString()

    @Test
    fun aCardOrderShowsTheCardAndKeepsTheInstallmentsPicked() {
        // Stores one installments entry keyed DEFAULT with the counts 1, 3 and 6, awaited on the
        // helper thread before the activity opens.
        onIo { GlobalContext.get().get<InstallmentsService>().saveInstallments(listOf(Installments("DEFAULT", listOf(1, 3, 6)))).blockingAwait() }
        // The selected card is stored as JSON with its id, last four digits and type;
        // show_installments true makes the installments item appear.
        prefs("checkoutPreferences").putString("payment_method_id", "Tarjeta de cr\u00e9dito").putBoolean("show_installments", true)
            .putString("credit_card_selected", "{\"id\":\"9\",\"last_four\":\"1111\",\"type\":\"VISA\"}").commit()
        val activity = open(apples = 5)
        assertEquals(activity.getString(R.string.general_credit_card_data, "VISA", "1111"), description(activity, R.id.confirmOrderItemPaymentMethod))
        assertEquals(activity.getString(R.string.confirm_order_pay_with_card), activity.findViewById<TextView>(R.id.btnFinishPurchase)!!.text.toString())
        // Waits until the installment choices have loaded into defaultsAdapter before opening the
        // dialog.
        idleUntil { activity.defaultsAdapter.getItemCount() > 0 }
        activity.findViewById<View>(R.id.confirmOrderItemInstallments)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.defaultsAdapter.requireView().findViewById<ListView>(R.id.listDialog)!!
        // Position 2 of the list 1, 3, 6 is 6, the count then shown in the item and stored on the
        // card.
        list.performItemClick(list.adapter.getView(2, null, list), 2, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("6", description(activity, R.id.confirmOrderItemInstallments))
        // Reads the card back through the view model's repository, proving the choice is kept and
        // not only displayed.
        assertEquals(6, activity.checkoutViewModel.checkoutUC.paymentMethodLocalRepository.getCreditCard()!!.installments)
    }

    @Test
    fun aCardWhereTheCountryGivesNoInstallmentsPaysInOne() {
        // The saved card carries 12 installments, but with show_installments false the item is
        // hidden and the card ends up stored with 1.
        prefs("checkoutPreferences").putString("payment_method_id", "Tarjeta de cr\u00e9dito").putBoolean("show_installments", false)
            .putString("credit_card_selected", "{\"id\":\"9\",\"last_four\":\"1111\",\"type\":\"VISA\",\"installments\":12}").commit()
        val activity = open(apples = 5)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.confirmOrderItemInstallments)!!.visibility)
        assertEquals(1, activity.checkoutViewModel.checkoutUC.paymentMethodLocalRepository.getCreditCard()!!.installments)
    }

    @Test
    fun theSummaryShowsTheUsersAvailableCredits() {
        // Country id 1 is written before opening; the credits item is then polled until it shows
        // 15.000.
        prefs("configPreferences").putInt("country_id", 1).commit()
        val activity = open(apples = 5)
        idleUntil { description(activity, R.id.confirmOrderItemCreditsAndCoupons) == PriceFormatter.format(15000.0) }
        assertEquals(PriceFormatter.format(15000.0), description(activity, R.id.confirmOrderItemCreditsAndCoupons))
        assertEquals(true, activity.checkoutViewModel.creditsVisible.value)
    }

    @Test
    fun someoneElseReceivingTheOrderGivesTheirNameAndPhone() {
        val activity = open(apples = 5)
        val options = activity.findViewById<RecyclerView>(R.id.rcvWhoReceives)!!
        // Waits until the three receiver options are laid out; the one with id 1 is then found by
        // id, not by assumed position.
        idleUntil { options.childCount == 3 }
        val someoneElse = activity.obmeRoAdapter!!.options.indexOfFirst { it.id == 1 }
        options.getChildAt(someoneElse).findViewById<RadioButton>(R.id.rbtnOptionReceive)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet that the radio click opens is found by its tag.
        val sheet = activity.supportFragmentManager.findFragmentByTag("WhoReceiveSheetDialog") as ObmeRoSheet
        sheet.requireView().findViewById<EditText>(R.id.edtWhoReceivesName)!!.setText("Ana")
        sheet.requireView().findViewById<EditText>(R.id.edtWhoReceivesPhone)!!.setText("3001234567")
        // Saving is expected to put the name in the comment view model and the phone in its
        // repository, while the checked option stays the one with id 1.
        sheet.requireView().findViewById<View>(R.id.btnSaveWhoReceives)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ana", activity.commentViewModel.getReceiverName())
        assertEquals("3001234567", activity.commentViewModel.whoReceive.whoReceiveRepository.getPhone())
        assertEquals(1, activity.obmeRoAdapter!!.getCheckedPosition().let { activity.obmeRoAdapter!!.options[it].id })
    }

    @Test
    fun aDeliveryWindowNoLongerOfferedGivesWayToTheFirstOneOffered() {
        // Overrides the stored date with one long past, which is no longer among the windows
        // offered.
        prefs("checkoutPreferences").putString("date", "2000-01-01").commit()
        val activity = open(apples = 5)
        val item = R.id.confirmOrderItemDeliveryTime
        // Before the reload the summary still shows the stored date and hour.
        assertEquals(activity.getString(R.string.general_billing_data, "2000-01-01", "10:00 - 11:00"), description(activity, item))
        activity.deliveryTimesViewModel.loadDeliveryTimes(true)
        // Reloads the windows and waits for the state to return to Idle before reading the
        // selection.
        idleUntil { activity.deliveryTimesViewModel.deliveryTimesState.value == DeliveryTimesResult.Idle }
        // The window kept afterwards has another date and is the one the item shows.
        val kept = activity.deliveryTimesViewModel.getSelectedDeliveryTime().time
        assertTrue(kept.date != "2000-01-01")
        assertEquals(activity.getString(R.string.general_billing_data, kept.date, kept.hour), description(activity, item))
    }
}
