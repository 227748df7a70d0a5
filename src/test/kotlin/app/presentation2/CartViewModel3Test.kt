/*
 * Runs CartViewModel3 through a real CartUseCase, CartWriter and CartSummaryRepository on an
 * in-memory Room database, with the current store id "store-1" saved to shared preferences first
 * so that cart rows are keyed to it. Collaborators the cart writes never reach are reflection
 * proxies that answer by method name. Both coroutine contexts are Unconfined, so each view-model
 * callback has already run when the call returns, and cart() and the tests read results straight
 * afterwards. The tests check results through the view model's callbacks and through cartDao rows
 * read directly.
 */
package app.presentation2

import android.content.Context
import androidx.room.Room
import app.cartvalidation.CartUseCase
import app.coroutines.CoroutineContextProvider
import app.prefs2.StoreConfigPrefs
import cart2.CartSummaryRepository
import cart2.CartWriter
import com.velrevo.data.db.AppDatabase
import com.velrevo.domain.models.StoreIdentificationData
import com.velrevo.domain.models.StoreStatus
import com.velrevo.domain.models.SumSpecialAndRegularPrice
import com.velrevo.presentation.models.ProductModel
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext

/** The cart writes that the cart events end in, against the cart table of the current store. */
@RunWith(RobolectricTestRunner::class)
class CartViewModel3Test {

    /**
     * Builds a java.lang.reflect.Proxy for interface T whose every method returns
     * answer(methodName), ignoring arguments. A stub can vary its reply only by method name, and T
     * must be an interface because Proxy accepts only interfaces.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private lateinit var db: AppDatabase
    private lateinit var viewModel: CartViewModel3

    @Before
    fun open() {
        val app = RuntimeEnvironment.getApplication()
        // DAO calls run on the test thread because the contexts are Unconfined, so main-thread
        // queries must be allowed.
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val shared = app.getSharedPreferences("storePreferences", Context.MODE_PRIVATE)
        // commit() writes synchronously, so StoreConfigPrefs already sees "store-1" when the first
        // cart write reads the store.
        shared.edit().putString("storeIdModality", "store-1").commit()
        val prefs = StoreConfigPrefs(shared)
        val summary = CartSummaryRepository(db.cartDao(), prefs, { SumSpecialAndRegularPrice() }, { error("unused") })
        // Only the proxy that answers getStoreData returns data, a StoreIdentificationData for
        // "store-1". Every other stubbed method returns null, and the two lambdas throw if called.
        val useCase = CartUseCase(
            CartWriter(prefs, db.cartDao()), summary, stub { null }, stub { null }, { error("unused") },
            stub { if (it == "getStoreData") StoreIdentificationData("store-1", "Tienda", false, "super", StoreStatus.AVAILABLE) else null },
            stub { null }, stub { null }
        )
        // Unconfined runs a launched coroutine on the caller's thread until its first suspension.
        // This test's results arrive before addOrUpdateCartProduct or loadCartProducts returns.
        val inline = object : CoroutineContextProvider() {
            override val main: CoroutineContext = Dispatchers.Unconfined
            override val io: CoroutineContext = Dispatchers.Unconfined
        }
        viewModel = CartViewModel3(useCase, inline)
    }

    @After
    fun close() = db.close()

    /**
     * Reads the captured list right after the call. With dispatchers that run later it would still
     * hold the initial empty list.
     */
    private fun cart(): List<ProductModel> {
        var products = emptyList<ProductModel>()
        viewModel.loadCartProducts { products = it }
        return products
    }

    @Test
    fun aNewProductIsAddedThenItsQuantityChangesAndZeroRemovesIt() {
        val product = ProductModel(id = 7, name = "Arroz", cartQuantity = 2, price = 3000.0)
        val results = mutableListOf<Boolean>()
        viewModel.addOrUpdateCartProduct(product) { results.add(it) }
        assertEquals(listOf(2), cart().map { it.cartQuantity })
        assertEquals("store-1", db.cartDao().getProduct(7, "store-1")!!.modality)

        viewModel.addOrUpdateCartProduct(product.copy(cartQuantity = 5)) { results.add(it) }
        assertEquals(listOf(5), cart().map { it.cartQuantity })
        var total = 0.0
        viewModel.getSpecialPrice(7) { total = it }
        // The expected total is quantity 5 times price 3000.0, which equals 15000.0, so
        // getSpecialPrice reflects the quantity after the update.
        assertEquals(15000.0, total, 0.0)

        // A quantity of 0 deletes the row instead of storing a zero quantity. Each of the three
        // calls reports true.
        viewModel.addOrUpdateCartProduct(product.copy(cartQuantity = 0)) { results.add(it) }
        assertTrue(cart().isEmpty())
        assertEquals(listOf(true, true, true), results)
    }

    @Test
    fun emptyingTheCartLeavesTheOtherStoresCart() {
        viewModel.addOrUpdateCartProduct(ProductModel(id = 1, name = "Pan", cartQuantity = 1, price = 10.0)) {}
        // Re-inserts a copy of the store-1 row with id 0 and modality "store-2", so the same
        // product has one row in each store.
        db.cartDao().insert(db.cartDao().getProduct(1, "store-1")!!.apply { id = 0; modality = "store-2" })
        var cleared = false
        // The test expects hasSpecialPrice to empty the current store's cart and report true
        // through its callback.
        viewModel.hasSpecialPrice { cleared = it }
        var count = -1.0
        viewModel.getCartCount { count = it }
        assertTrue(cleared)
        assertEquals(0.0, count, 0.0)
        // Only store-1 rows were removed. The store-2 copy of product 1 remains.
        assertTrue(db.cartDao().existProduct(1, "store-2"))
    }
}
