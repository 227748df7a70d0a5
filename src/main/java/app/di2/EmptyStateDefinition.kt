/*
 * Returns an EmptyStateViewModel; it takes no dependencies, so neither the scope nor the
 * parameters are read.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.account.viewmodels.EmptyStateViewModel

object EmptyStateDefinition : Function2<Scope2, ParametersHolder, EmptyStateViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): EmptyStateViewModel {
        return EmptyStateViewModel()
    }
}
