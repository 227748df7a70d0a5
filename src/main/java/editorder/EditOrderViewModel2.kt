/*
 * This holds the cart totals state and the order confirmation state. It exposes both as read-only
 * LiveData, while the mutable holders stay public so the confirm consumers can write them.
 * editOrder asks the use case for new totals and posts Idle on subscription. It then sets Success
 * with the cart, LosePrize with the prize errors, or Error with the throwable. Each subscription
 * is handed to addDisposable.
 */
package editorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import domain.campaign.LosePrizeEditOrderException
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.EditOrderRemoveProduct
import app.presentation.applySchedulers
import app.editorder.state.EditOrderCartState
import app.editorder.state.OrderSubmitState
import app.usecases.EditOrderUseCase
import app.viewmodel.DisposableViewModel

class EditOrderViewModel2(
    val editOrderUC: EditOrderUseCase,
    val cartTotalsState: MutableLiveData<EditOrderCartState> = MutableLiveData(),
    val confirmOrderState: MutableLiveData<OrderSubmitState> = MutableLiveData()
) : DisposableViewModel() {

    /**
     * This is passed to the use case on every editOrder call and stays false until a caller sets
     * it.
     */
    var cartChanged: Boolean =
        false

    val cartTotals: LiveData<EditOrderCartState> = cartTotalsState

    val confirmOrder: LiveData<OrderSubmitState> = confirmOrderState

    fun editOrder(
        orderId: Int,
        newProducts: List<EditOrderNewProduct>,
        removeProducts: List<EditOrderRemoveProduct>,
        removeCampaigns: List<Long>?
    ) {
         // Nothing is returned here; results arrive only through cartTotals. The callbacks use
         // value, which requires the main thread. The Idle state is posted because subscription
         // may happen on another thread.
         editOrderUC.getCartTotal(
            newProducts = newProducts,
            orderId = orderId,
            removeProducts = removeProducts,
            cartChanged = cartChanged,
            removeCampaigns = removeCampaigns
        )
            .doOnSubscribe { cartTotalsState.postValue(EditOrderCartState.Idle) }
            .applySchedulers()
            .subscribe(
                { cart -> cartTotalsState.value = EditOrderCartState.Success(cart) },
                {
                    // Losing a prize gets its own state carrying prizesErrors. Any other throwable
                    // becomes a generic Error.
                    when (it) {
                        is LosePrizeEditOrderException -> {
                            val errors = it.prizesErrors
                            cartTotalsState.value =
                                EditOrderCartState.LosePrize(errors)
                        }
                        else ->
                            cartTotalsState.value = EditOrderCartState.Error(it)
                    }
                }
            ).also(::addDisposable)
    }

}
