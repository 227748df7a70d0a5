/*
 * Builds a WhoReceiveViewModel, passing one dependency that the Koin scope resolves from the
 * constructor's parameter type.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.presentation2.WhoReceiveViewModel
import org.koin.core.scope.Scope as Scope2

object WhoReceiveViewModelDefinition : Function2<Scope2, ParametersHolder, WhoReceiveViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): WhoReceiveViewModel {
        return WhoReceiveViewModel(p1.get())
    }
}
