/*
 * Creates a DniTypeViewModel from one scope-resolved dependency and a new, empty MutableLiveData.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import app.presentation2.DniTypeViewModel
import org.koin.core.scope.Scope as Scope2

object PaymentMethodDefinition : Function2<Scope2, ParametersHolder, DniTypeViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): DniTypeViewModel {
        // Arguments are positional, so their order must follow the constructor's.
        return DniTypeViewModel(
            p1.get(),
            MutableLiveData()
        )
    }
}
