package app.di2

import app.parameters.ParametersHolder
import app.presentation2.WhoReceiveViewModel
import app.scope.Scope2

/**
 * Factory for WhoReceiveViewModel; its only dependency is a use case from the scope.
 */
object AddressDefinition : Function2<Scope2, ParametersHolder, WhoReceiveViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): WhoReceiveViewModel {
        return WhoReceiveViewModel(useCase = p1.get())
    }
}
