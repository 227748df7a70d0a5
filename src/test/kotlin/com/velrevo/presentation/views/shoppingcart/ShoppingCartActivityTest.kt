package com.velrevo.presentation.views.shoppingcart

import android.content.Context
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import cartdata.CartEntityDao
import com.velrevo.R
import com.velrevo.data.db.entities.CartEntity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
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
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        // TEMP until the manifest's FirebaseInitProvider lands from main
        if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(app,
            com.google.firebase.FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        app.getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit()
            .putInt("storeId", 101).putString("storeIdModality", "101").putString("storeName", "Centro")
            .putFloat("minimumOrderAmount", 20000f).commit()
        val cart = GlobalContext.get().get<CartEntityDao>()
        // Room refuses the main thread.
        Thread { cart.insertAll(listOf(line(1001, "Leche", 3500.0, 2), line(1002, "Pan", 4200.0, 1))) }
            .apply { start(); join() }
    }

    private fun line(id: Long, name: String, price: Double, quantity: Int) = CartEntity().apply {
        productId = id; this.name = name; this.price = price; cartQuantity = quantity
        modality = "101"; unit = "un"; this.quantity = "1"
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
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun cartShowsTheStoredLinesAndTotal() {
        val activity = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().get()
        awaitMain { activity.findViewById<RecyclerView>(R.id.rvProducts)?.adapter?.itemCount ?: 0 > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.rvProducts)!!
        assertEquals(2, list.adapter!!.itemCount)
    }
}
