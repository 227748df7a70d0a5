/*
 * Checks coupon redemption through the CouponsApi held in the global Koin context, with
 * BackendStandIn answering. Each call is a one-product cart priced at fullPrice, and the test
 * blocks on the result. A known code is matched whatever its letter case, and its discount never
 * exceeds the cart value. An unknown code fails with a ClientException that carries exactly one
 * InvalidCouponError.
 */
package domain.coupons

import app.coupons.CouponsApi
import app.error.exception.ClientException
import com.velrevo.data.models.errors.InvalidCouponError
import com.velrevo.data.models.cartCheckout.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** J13: a coupon code checked through the app's Koin against the stand-in (store 101, zone 11). */
@RunWith(RobolectricTestRunner::class)
class CouponsRepositoryTest {

    @Before
    fun setUp() {
        // Paired with stop in tearDown, so every test runs against a backend started just for it.
        BackendStandIn.start()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * CouponsApi is looked up from GlobalContext on every call, so a global Koin context must
     * already be started. The cart has one product priced at fullPrice, so fullPrice is also the
     * most the coupon can discount.
     */
    private fun apply(code: String, fullPrice: Double) = GlobalContext.get().get<CouponsApi>()
        .fetchCoupons("access-1", 101, code, 11, "Efectivo", listOf(Product(fullPrice, 1002, 1, 0, null)), null)

    @Test
    fun aKnownCouponDiscountsItsAmountAtMostTheCart() {
        // A 30000 cart exceeds the coupon, so its whole 5000 comes back. The upper-case code on a
        // 3000 cart returns 3000, which shows both the case-insensitive match and the cap at the
        // cart value; the 0.0 delta demands exact equality.
        assertEquals(5000.0, apply("bienvenido", 30000.0).blockingGet().amount, 0.0)
        assertEquals(3000.0, apply("BIENVENIDO", 3000.0).blockingGet().amount, 0.0)
    }

    @Test
    fun anUnknownCouponIsRefused() {
        // test() subscribes a TestObserver. single() fails unless exactly one error was emitted,
        // and the cast fails if that error is not a ClientException.
        val error = apply("NOEXISTE", 30000.0).test().errors().single() as ClientException
        // Passing the error's text as the assertion message shows what was actually received when
        // the type check fails.
        assertTrue(error.toString(), error.errors.single() is InvalidCouponError)
    }
}
