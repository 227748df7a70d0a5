/*
 * Creates a CancelOrderViewModel2 from a scope-resolved cancelOrderUC and a fresh options
 * LiveData; unlike CancelOrderViewModel, it takes no userUC.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.cancel.order.CancelOrderViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object WalletDefinition : Function2<Scope2, ParametersHolder, CancelOrderViewModel2> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): CancelOrderViewModel2 {
        return CancelOrderViewModel2(
            cancelOrderUC = p1.get(),
            _optionsCancelOrderState = MutableLiveData()
        )
    }
}
