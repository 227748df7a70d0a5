/*
 * Factory that ignores its scope and parameters and creates a new ProviderImpl each time it is
 * invoked.
 */
package app.di2

import coupon.mapping.ProviderImpl
import org.koin.core.scope.Scope

@Suppress("ClassName")
object ProviderFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> ProviderImpl {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ProviderImpl = ProviderImpl()
}
