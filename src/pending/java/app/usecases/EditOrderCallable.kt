package app.usecases

import io.reactivex.Single as q_2
import java.util.concurrent.Callable

/**
 * Bundles one edit-order totals request so it can be run later as a Callable.
 */
class EditOrderCallable(
    private val useCase: EditOrderUseCase,
    private val orderId: List<Long>,
    private val storeId: Int,
    private val productQuantities: List<ProductQuantity>,
    private val fromState: Boolean,
    private val editOrderItems: List<EditOrderItem>
) : Callable<q_2<ServerResponse<List<EditOrderTotals>>>> {
    /**
     * An empty order id list is sent as null, not as an empty list.
     */
    override fun call() =
        useCase.editOrderRepository.getEditOrderTotals(
            token = useCase.tokenRepository.getAuthToken(),
            city = storeId,
            orderId = orderId.takeIf { it.isNotEmpty() },
            param = productQuantities,
            fromState = fromState,
            editOrderItem = editOrderItems
        )
}
