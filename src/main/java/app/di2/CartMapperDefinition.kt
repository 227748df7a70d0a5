/*
 * Koin definition that returns a new CartProductMapper each time it is invoked; the scope and
 * parameters are not used.
 */
package app.di2

import app.checkout.mapping.CartProductMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartMapperDefinition: (Scope, ParametersHolder) -> CartProductMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CartProductMapper {
        return CartProductMapper()
    }
}
