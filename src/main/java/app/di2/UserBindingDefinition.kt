/*
 * Builds RatingAppDependencies by passing the CheckoutToggleStore bean positionally as its only
 * constructor argument.
 */
package app.di2

import app.usecases.RatingAppDependencies
import app.contracts.CheckoutToggleStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object UserBindingDefinition : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return RatingAppDependencies(p1.get<CheckoutToggleStore>(null, null))
    }
}
