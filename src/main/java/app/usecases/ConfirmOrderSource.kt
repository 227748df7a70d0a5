/*
 * Callable that reads the auth token at call time and sends the preview request with the order's
 * added and removed products, the cart flag and the campaign ids.
 */
package app.usecases

import com.velrevo.domain.models.editOrder.CartTotalsEditOrder
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.EditOrderRemoveProduct
import java.util.concurrent.Callable

/**
 * One confirmation of an edited order, run when the request is subscribed: the changes are sent
 * and the resulting totals returned.
 */
class ConfirmOrderSource(
    private val useCase: EditOrderUseCase,
    private val newProducts: List<EditOrderNewProduct>,
    private val orderId: Int,
    private val removeProducts: List<EditOrderRemoveProduct>,
    private val cartChanged: Boolean,
    private val campaignIds: List<Long>?
) : Callable<CartTotalsEditOrder> {
    /**
     * blockingGet holds the calling thread until the preview answers, and an error from it is
     * thrown out of call.
     */
    override fun call(): CartTotalsEditOrder =
        useCase.editOrderRepository.previewEditOrder(
            useCase.tokenRepository.getAuthToken(), orderId, newProducts, removeProducts, cartChanged, campaignIds
        ).blockingGet()
}
