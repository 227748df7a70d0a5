package app.usecases

import android.content.Context
import app.error.model.CartEmptyException
import cartdata.CartEntityDao
import com.velrevo.app.signInAtStore101
import com.velrevo.data.db.entities.CartEntity
import com.velrevo.domain.models.cart.SuggestedProductsInCart
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** J12: the cart's suggestions for the signed-in user's cart in store 101, through the app's Koin. */
@RunWith(RobolectricTestRunner::class)
class CartSuggestionsTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        signInAtStore101()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /** The suggestions for a cart holding the red apple or nothing, off the main thread as Room asks. */
    private fun suggestions(withApple: Boolean): Result<List<SuggestedProductsInCart>> {
        var result: Result<List<SuggestedProductsInCart>>? = null
        // Room refuses database access on the main thread, so the insert and the callable run on a
        // separate thread. join makes result visible here once the thread ends.
        Thread {
            if (withApple) GlobalContext.get().get<CartEntityDao>().insertAll(listOf(CartEntity().apply {
                productId = 1001; name = "Manzana roja"; price = 5000.0; cartQuantity = 1; modality = "101"; unit = "kg"; quantity = "1"
            }))
            // runCatching keeps a failure as a value. CartEmptyException arrives as the cause of
            // the thrown exception, which is what the empty-cart test inspects.
            result = runCatching { Single.defer(CartSuggestionsCallable(GlobalContext.get().get())).blockingGet() }
        }.apply { start(); join() }
        return result!!
    }

    @Test
    fun suggestionsLeaveOutTheCartAndStartWithItsShelf() {
        val products = suggestions(withApple = true).getOrThrow()
        assertEquals("Banano", products.first().name)
        // the tomato is sold out
        assertEquals(listOf(1002L, 2001L, 1201L), products.map { it.id })
    }

    @Test
    fun anEmptyCartHasNoSuggestions() {
        // assertSame works because CartEmptyException is a single object.
        assertSame(CartEmptyException, suggestions(withApple = false).exceptionOrNull()!!.cause)
    }
}
