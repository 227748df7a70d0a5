package com.velrevo.presentation.views.shoppingcart

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.json.PriceFormatter
import cartdata.CartEntityDao
import com.velrevo.R
import com.velrevo.data.db.entities.CartEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** J12: the cart opens with the stored products of the selected store, its lines and totals. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartActivityTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        // TEMP until the manifest's FirebaseInitProvider lands from main
        if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(app,
            com.google.firebase.FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        app.getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit()
            .putInt("storeId", 101).putString("storeIdModality", "101").putString("storeName", "Centro")
            .putFloat("minimumOrderAmount", 20000f).commit()
        val cart = GlobalContext.get().get<CartEntityDao>()
        onWorker { cart.insertAll(listOf(line(1001, "Leche", 3500.0, 2), line(1002, "Pan", 4200.0, 1))) }
    }

    private fun line(id: Long, name: String, price: Double, quantity: Int) = CartEntity().apply {
        productId = id; this.name = name; this.price = price; cartQuantity = quantity
        modality = "101"; unit = "un"; this.quantity = "1"
    }

    /** Room refuses the main thread. */
    private fun <T> onWorker(block: () -> T): T {
        var result: T? = null
        Thread { result = block() }.apply { start(); join() }
        return result as T
    }

    /** The cart reads its products on the IO dispatcher and answers on the main looper. */
    private fun awaitMain(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
    }

    @Test
    fun cartShowsTheStoredLinesAndTotalAndAQuantityChangeReachesTheCart() {
        val activity = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().windowFocusChanged(true).get()
        fun rows() = activity.findViewById<RecyclerView>(R.id.rvProducts)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.txvTitle) != null }
        }.orEmpty()
        fun row(name: String) = rows().single { it.findViewById<TextView>(R.id.txvTitle)!!.text == name }
        awaitMain { rows().size == 2 }
        assertEquals(listOf("Leche", "Pan"), rows().map { it.findViewById<TextView>(R.id.txvTitle)!!.text.toString() })
        assertEquals("2", row("Leche").findViewById<TextView>(R.id.tvCounter)!!.text.toString())
        // 2 x 3.500 + 4.200
        val total = activity.findViewById<TextView>(R.id.tvTotal)!!
        awaitMain { total.text.isNotEmpty() }
        assertEquals(PriceFormatter.formatPrice(11200.0), total.text.toString())

        row("Leche").findViewById<View>(R.id.btnIncrease)!!.performClick()
        awaitMain { total.text.toString() == PriceFormatter.formatPrice(14700.0) }
        assertEquals(PriceFormatter.formatPrice(14700.0), total.text.toString())
        assertEquals(3, onWorker { GlobalContext.get().get<cartdata.CartSummaryDao>().getAll() }.single { it.productId == 1001L }.cartQuantity)
    }
}
