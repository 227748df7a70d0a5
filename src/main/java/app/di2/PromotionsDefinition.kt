/*
 * Builds a CartQuantityByModalityUseCase around the CartQuantityRepository resolved from the Koin
 * scope when the container invokes this definition.
 */
package app.di2

import app.cartvalidation.CartQuantityByModalityUseCase
import cartdata.CartQuantityRepository
import kotlin.jvm.internal.Lambda

object PromotionsDefinition : Lambda<CartQuantityByModalityUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CartQuantityByModalityUseCase> {
    /**
     * Resolution fails if no CartQuantityRepository definition is registered.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): CartQuantityByModalityUseCase = CartQuantityByModalityUseCase(
        scope.get(CartQuantityRepository::class, null, null) as CartQuantityRepository
    )
}
