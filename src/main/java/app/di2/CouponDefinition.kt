/*
 * Builds a CancelOrderViewModel from two scope-resolved use cases and its own new state LiveData.
 */
package app.di2

import app.cancel.order.CancelOrderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import androidx.lifecycle.MutableLiveData

object CouponDefinition : Function2<Scope2, ParametersHolder, CancelOrderViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): CancelOrderViewModel {
        // The state LiveData starts empty and is never shared between instances.
        return CancelOrderViewModel(
            cancelOrderUC = p1.get(),
            userUC = p1.get(),
            _cancelOrderOrderState = MutableLiveData()
        )
    }
}
