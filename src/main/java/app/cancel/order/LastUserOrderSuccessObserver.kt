/*
 * Stores the loaded order in the view model's lastUserOrder before setting Success on its
 * LiveData. Observers reacting to Success can therefore already read the field.
 */
package app.cancel.order

import app.helpcenter.state.LastUserOrderState
import com.velrevo.domain.models.helpcenter.LastUserOrder
import io.reactivex.functions.Consumer

class LastUserOrderSuccessObserver(
    private val viewModel: HelpCenterMenuState
) : Consumer<LastUserOrder> {

    override fun accept(lastUserOrder: LastUserOrder) {
        viewModel.lastUserOrder = lastUserOrder
        viewModel._lastUserOrderLiveData.value = LastUserOrderState.Success(lastUserOrder)
    }
}
