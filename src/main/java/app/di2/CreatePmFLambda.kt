/*
 * Koin definition function that builds a new CheckoutSource on every call, ignoring both scope and
 * parameters.
 */
package app.di2

import mappers.CheckoutSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object CreatePmFLambda : (Scope2, ParametersHolder) -> CheckoutSource {
    override operator fun invoke(
        scope: Scope2,
        parameters: ParametersHolder
    ) = CheckoutSource()
}
