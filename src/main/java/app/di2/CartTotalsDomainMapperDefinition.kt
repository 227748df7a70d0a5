/*
 * Gives Koin a definition function that builds a CartTotalsDomainMapper.
 */
package app.di2

import app.carttotals.CartTotalsDomainMapper
import kotlin.jvm.internal.Lambda

object CartTotalsDomainMapperDefinition : Lambda<CartTotalsDomainMapper>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CartTotalsDomainMapper> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): CartTotalsDomainMapper {
        // Scope and parameters go unused, so each call returns a new, unconfigured mapper.
        return CartTotalsDomainMapper()
    }
}
