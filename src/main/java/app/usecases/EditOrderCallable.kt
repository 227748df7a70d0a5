/*
 * On call, requests the edit-order totals, reading the auth token from the use case's token store
 * at that moment. It sends the cart-changed flag as createEditOrderPrize and the campaign ids as
 * idsPrizes.
 */
package app.usecases

import com.velrevo.domain.models.editOrder.CartTotalsEditOrder
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.EditOrderRemoveProduct
import io.reactivex.Single as q_2
import java.util.concurrent.Callable

/**
 * EditOrderUseCase wraps it in Single.defer, so each subscription sends a fresh request with the
 * token current then.
 */
class EditOrderCallable(
    private val useCase: EditOrderUseCase,
    private val campaignIds: List<Long>,
    private val orderId: Int,
    private val newProducts: List<EditOrderNewProduct>,
    private val cartChanged: Boolean,
    private val removeProducts: List<EditOrderRemoveProduct>
) : Callable<q_2<CartTotalsEditOrder>> {
    /**
     * Asked with the stored auth token.
     */
    override fun call() =
        useCase.editOrderRepository.getEditOrderTotals(
            token = useCase.tokenRepository.getAuthToken(),
            idOrder = orderId,
            products = newProducts,
            productsToRemove = removeProducts,
            createEditOrderPrize = cartChanged,
            idsPrizes = campaignIds
        )
}
