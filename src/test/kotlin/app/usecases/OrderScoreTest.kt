package app.usecases

import app.auth.retry.retryWithUpdatedToken
import app.exception.MessageException
import com.velrevo.domain.models.orderScore.OrderProducts
import com.velrevo.domain.models.orderScore.SaveOrderResponse
import io.reactivex.Single
import orders.OrdersTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn

/**
 * J17 scoring: a score is saved the way OrderScoreViewModel.saveScore sends it (callable, token
 * retry, error mapper); the backend's refusals reach the screen as their own messages.
 */
@RunWith(RobolectricTestRunner::class)
class OrderScoreTest {

    private lateinit var useCase: OrderScoreUseCase

    @Before
    fun setUp() {
        // The argument start(0) runs first, so the backend is up before OrdersTestKoin builds its
        // graph from what start returns.
        OrdersTestKoin.start(RuntimeEnvironment.getApplication(), BackendStandIn.start(0))
        useCase = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /**
     * Single.defer makes each subscription call the callable again, which lets the token retry
     * resend the request. The error mapper runs after the retry, so only failures that outlast it
     * are turned into messages.
     */
    private fun save(orderId: Long, rating: String, products: List<OrderProducts>? = null): Single<SaveOrderResponse> =
        retryWithUpdatedToken(
            Single.defer(SaveOrderScoreCallable(useCase, rating, "Todo llegó bien", products, listOf("rapido"), orderId)),
            useCase.tokenRepository
        ).onErrorResumeNext(SaveScoreErrorMapper<SaveOrderResponse>(useCase))

    @Test
    fun savesTheScoreOfADeliveredOrder() {
        // Order 5002 is delivered and has no score yet, so the rating comes back as sent, together
        // with one product remark.
        assertEquals("2", save(5002, "2", listOf(OrderProducts(3, "Llegó dañado"))).blockingGet().rating)
    }

    @Test
    fun refusalsComeBackAsMessages() {
        // The first score on 5002 succeeds, so a second one is refused as already scored. Order
        // 5001 is refused as not delivered.
        save(5002, "5").blockingGet()
        assertEquals("Ya calificaste este pedido", messageOf(save(5002, "4")))
        assertEquals("Solo puedes calificar pedidos entregados", messageOf(save(5001, "5")))
    }

    private fun messageOf(single: Single<*>): String {
        // map to Any and onErrorReturn turn either outcome into one value. A success then fails
        // the assertion with its own text instead of throwing.
        val error = single.map { it as Any }.onErrorReturn { it }.blockingGet()
        assertTrue("$error", error is MessageException)
        return (error as MessageException).detailMessage
    }
}
