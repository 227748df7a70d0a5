package app.di2

import app.checkout.CheckoutSource
import app.di2.core.ParametersHolder
import app.di2.core.Scope2

/**
 * Factory that ignores scope and parameters and returns a new CheckoutSource on every call.
 */
object CreatePmFLambda : (Scope2, ParametersHolder) -> CheckoutSource {
    override operator fun invoke(
        scope: Scope2,
        parameters: ParametersHolder
    ) = CheckoutSource()
}
