/*
 * Koin definition that returns a new CheckoutRepository on each invocation and resolves nothing
 * from the scope or parameters.
 */
package app.di2

import app.checkout.CheckoutRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckoutRepositoryDefinition: (Scope, ParametersHolder) -> CheckoutRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckoutRepository {
        return CheckoutRepository()
    }
}
