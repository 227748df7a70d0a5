/*
 * Koin definition body where each invocation builds a new CartService, reading nothing from the
 * scope or parameters.
 */
package app.di2

import app.mapper.CartService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StoreRepositoryLambda : kotlin.jvm.functions.Function2<Scope, ParametersHolder, CartService> {
    override fun invoke(scope: Scope, params: ParametersHolder) = CartService()
}
