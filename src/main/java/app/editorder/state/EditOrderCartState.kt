/*
 * Outcomes of an edit-order cart update: idle, new totals on success, lost campaign prizes with
 * their errors, or a failure.
 */
package app.editorder.state

import com.velrevo.domain.models.editOrder.CampaignError
import com.velrevo.domain.models.editOrder.CartTotalsEditOrder

sealed class EditOrderCartState {
    object Idle : EditOrderCartState()
    data class Success(val cartTotalsEditOrder: CartTotalsEditOrder) : EditOrderCartState()
    data class LosePrize(val prizesErrors: List<CampaignError>) : EditOrderCartState()
    data class Error(val error: Throwable) : EditOrderCartState()
}
