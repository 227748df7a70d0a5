package app.usecases

import app.auth.retry.retryWithUpdatedToken
import app.contracts.AuthTokenStore as AuthTokenProvider
import app.contracts.EditOrderService as EditOrderRepository
import com.velrevo.domain.models.editOrder.CartTotalsEditOrder
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.EditOrderRemoveProduct
import io.reactivex.Single

/**
 * Holds the repositories EditOrderCallable reads.
 */
class EditOrderUseCase(
    val editOrderRepository: EditOrderRepository,
    val tokenRepository: AuthTokenProvider
) {
    /** The token store the confirm request retries with. */
    val authRepository: AuthTokenProvider get() = tokenRepository

    /**
     * Totals of the order with the given changes; a null campaign list is sent as empty. Business
     * errors map as for the confirmation (a lost campaign prize: LosePrizeEditOrderException).
     */
    fun getCartTotal(
        newProducts: List<EditOrderNewProduct>,
        orderId: Int,
        removeProducts: List<EditOrderRemoveProduct>,
        cartChanged: Boolean,
        removeCampaigns: List<Long>?
    ): Single<CartTotalsEditOrder> = retryWithUpdatedToken(
        Single.defer(EditOrderCallable(this, removeCampaigns.orEmpty(), orderId, newProducts, cartChanged, removeProducts)),
        tokenRepository
    ).let { totals -> totals.onErrorResumeNext(CampaignErrorMapper(totals)) }

    companion object {
        const val NO_STORE = 0
    }
}
