/*
 * Koin definition factory that ignores its scope and parameters and creates a new
 * CartPresentationMapper each time it is invoked.
 */
package app.di2

import app.cart.presentation.CartPresentationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object CartPresentationMapperFactory : (Scope2, ParametersHolder) -> CartPresentationMapper {
    override fun invoke(scope: Scope2, params: ParametersHolder): CartPresentationMapper {
        return CartPresentationMapper()
    }
}
