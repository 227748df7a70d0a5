package checkout.tax

import android.content.Context
import app.error.exception.ClientException
import app.prefs2.UserPreferences
import com.velrevo.domain.models.product.ProductType
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn

/** J12: the cart's bag tax, read as a product of the signed-in user's store through the app's Koin. */
@RunWith(RobolectricTestRunner::class)
class ShoppingBagTaxTaskTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        GlobalContext.get().get<UserPreferences>().setAuthToken("access-1")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * commit stores the id synchronously. defer creates the task only on subscription, after the
     * id is stored.
     */
    private fun bagOfStore(storeId: Int) = RuntimeEnvironment.getApplication()
        .getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit().putInt("storeId", storeId).commit()
        .let { Single.defer(ShoppingBagTaxTask(GlobalContext.get().get())) }

    @Test
    fun colombianStoreChargesTheBagAsATaxProduct() {
        val bag = bagOfStore(101).blockingGet()
        assertEquals(ProductType.SHOPPING_TAX_BAG, bag.productType)
        // The delta of 0.0 means the price must be exactly 66.0.
        assertEquals(66.0, bag.price, 0.0)
        assertEquals(101L, bag.storeId)
    }

    @Test
    fun storeWithoutBagTaxAnswersAnError() {
        // test() collects the error instead of throwing, and single demands that exactly one error
        // arrives.
        val error = bagOfStore(401).test().errors().single()
        assertTrue(error.toString(), error is ClientException)
    }
}
