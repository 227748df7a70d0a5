/*
 * Checks the sold-out step of checkout on ConfirmOrderActivity under Robolectric, with
 * BackendStandIn serving the requests. Each test seeds cart rows through the CartEntityDao from
 * the global Koin, builds the activity, then waits for the SoldOutProductFragment to show rows.
 * From there it either confirms straight away, which drops the sold-out product, or first picks a
 * substitute in SubstitutesDialog. setUp must run before open so the session and the checkout
 * preferences exist when the activity starts. open is the only place controller is set, and
 * tearDown relies on it.
 */
package account.menu

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sheets.SubstitutesDialog
import cartdata.CartEntityDao
import com.velrevo.R
import com.velrevo.app.signInAtStore101
import com.velrevo.app.startManifestFirebase
import com.velrevo.data.db.entities.CartEntity
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity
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
import org.robolectric.android.controller.ActivityController
import store.StoreTestKoin
import stubs.backend.BackendStandIn

/**
 * J7: a product sold out at checkout opens the sold-out screen, whose substitutes (GarreTro, on the
 * stand-in) replace it in the cart once the user confirms.
 */
@RunWith(RobolectricTestRunner::class)
class SoldOutProductFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned only in open; tearDown reads it, so every test has to call open before it ends.
     */
    private lateinit var controller: ActivityController<ConfirmOrderActivity>

    @Before
    fun setUp() {
        // The backend comes up before anything else and is stopped last in tearDown, after the
        // activity is destroyed.
        BackendStandIn.start()
        startManifestFirebase()
        signInAtStore101()
        // commit rather than apply writes synchronously, so these values are in place before open
        // builds the activity.
        prefs("addressPreferences").putLong("id", 7).putString("address", "Calle 1 # 2-3").putString("latitude", "4.71")
            .putString("longitude", "-74.07").commit()
        prefs("checkoutPreferences").putString("date", "2024-05-03").putString("hour", "10:00 - 11:00")
            .putString("delivery_window_id", "3").putInt("checkout_zone_id", 11).putString("payment_method_id", "Efectivo").commit()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        BackendStandIn.stop()
    }

    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE).edit()

    /**
     * Runs block on a new thread and joins it, so the caller waits for the value. The DAO calls go
     * through here to keep them off the test's main thread. If block throws, the exception stays
     * on that thread, result stays null and null is what comes back.
     */
    private fun <T> onIo(block: () -> T): T {
        var result: T? = null
        Thread { result = block() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST") return result as T
    }

    /**
     * Builds a cart row in which only id, name, price and units vary; every other field is the
     * same for all rows.
     */
    private fun line(id: Long, name: String, price: Double, units: Int) = CartEntity().apply {
        productId = id; this.name = name; this.price = price; specialPrice = 0.0; cartQuantity = units; modality = "101"
        unit = "kg"; quantity = "1"
    }

    private fun open(vararg lines: CartEntity): ConfirmOrderActivity {
        // The rows are inserted before the activity is built, so the cart is already filled on its
        // first load.
        onIo { GlobalContext.get().get<CartEntityDao>().insertAll(lines.toList()) }
        // Robolectric's setup drives the activity through create, start and resume to a visible
        // state.
        controller = Robolectric.buildActivity(ConfirmOrderActivity::class.java).setup()
        return controller.get()
    }

    private fun soldOutScreen(activity: ConfirmOrderActivity): SoldOutProductFragment {
        // The fragment is added asynchronously, so the test waits for its view and looks it up
        // again. It then waits for adapter items, meaning the sold-out list has loaded.
        StoreTestKoin.awaitMain { activity.supportFragmentManager.findFragmentByTag("SoldOutProductFragment")?.view != null }
        val screen = activity.supportFragmentManager.findFragmentByTag("SoldOutProductFragment") as SoldOutProductFragment
        StoreTestKoin.awaitMain { screen.adapter.itemCount > 0 }
        return screen
    }

    private fun row(screen: SoldOutProductFragment): View {
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rcvSoldOutFull)!!
        // A RecyclerView has no child views until it is measured and laid out; the 1080 by 1920
        // bounds leave room for the first row, which getChildAt(0) returns.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.getChildAt(0)!!
    }

    private fun confirm(screen: SoldOutProductFragment) {
        screen.requireView().findViewById<View>(R.id.btnContinueSoldOutFull)!!.performClick()
        // The continue click is what shows toTakeIntoAccountSheetDialog, so its accept button can
        // only be clicked after it.
        screen.toTakeIntoAccountSheetDialog.findViewById<View>(R.id.btnAccept)!!.performClick()
    }

    /**
     * Returns the matching cart rows; an empty list means the product is no longer in the cart.
     */
    private fun inCart(id: Int) = onIo { GlobalContext.get().get<CartEntityDao>().getByIds(listOf(id)) }

    @Test
    fun aProductSoldOutAtCheckoutIsListedAndLeavesTheCartOnConfirming() {
        // Two rows go in, but only 1003 is expected on the sold-out list, so BackendStandIn's data
        // has to report that product alone as sold out.
        val activity = open(line(1001, "Manzana roja", 5000.0, 5), line(1003, "Tomate chonto", 4500.0, 1))
        activity.findViewById<View>(R.id.btnFinishPurchase)!!.performClick()
        val screen = soldOutScreen(activity)
        assertEquals(listOf(1003L), screen.adapter.items.map { it.id })
        assertEquals("Tomate chonto", row(screen).findViewById<TextView>(R.id.txvSoldOutProduct)!!.text.toString())

        confirm(screen)
        // Removal happens asynchronously, so the test waits for it before asserting; row 1001 must
        // still be there afterwards.
        StoreTestKoin.awaitMain { inCart(1003).isEmpty() }
        assertTrue(inCart(1003).isEmpty())
        assertEquals(1, inCart(1001).size)
        // A moment after the cart-updated sheet shows, the screen closes back to the checkout.
        StoreTestKoin.awaitMain { activity.supportFragmentManager.findFragmentByTag("SoldOutProductFragment") == null }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("SoldOutProductFragment"))
    }

    @Test
    fun aPickedSubstituteTakesTheSoldOutProductsPlaceWithItsUnits() {
        val activity = open(line(1001, "Manzana roja", 5000.0, 5))
        // Opens the sold-out sheet directly with one id and a message, without going through the
        // finish-purchase button.
        activity.showProductsBottomSheet(listOf(1001), "Se agotó")
        val screen = soldOutScreen(activity)
        // The replace action is clicked only once the row reports a replacement.
        StoreTestKoin.awaitMain { screen.adapter.items.first().hasReplacement }
        row(screen).findViewById<View>(R.id.txvActionReplace)!!.performClick()

        StoreTestKoin.awaitMain { screen.childFragmentManager.fragments.firstOrNull()?.view != null }
        // The substitutes dialog is the first fragment in the screen's child fragment manager.
        val dialog = screen.childFragmentManager.fragments.first() as SubstitutesDialog
        StoreTestKoin.awaitMain { dialog.substitutesProductAdapter.itemCount == 1 }
        val substitutes = dialog.requireView().findViewById<RecyclerView>(R.id.rcvProductsSubstitute)!!
        // Same measure and layout as in row, so the dialog's first substitute row exists and can
        // be clicked.
        substitutes.measure(0, 0); substitutes.layout(0, 0, 1080, 600)
        substitutes.getChildAt(0)!!.findViewById<View>(R.id.txvReplaceProduct)!!.performClick()
        // Picking a substitute sets productSubstitute on the sold-out item; the name has to match
        // what BackendStandIn offers for 1001.
        StoreTestKoin.awaitMain { screen.adapter.items.first().productSubstitute != null }
        assertEquals("Banano", screen.adapter.items.first().productSubstitute!!.name)

        confirm(screen)
        StoreTestKoin.awaitMain { inCart(1002).isNotEmpty() }
        assertTrue(inCart(1001).isEmpty())
        // The substitute 1002 takes over the 5 units of the sold-out row, not a quantity of its
        // own.
        assertEquals(5, inCart(1002).single().cartQuantity)
    }
}
