/*
 * Builds a CartProductsUseCase from two cart DAOs, the store session store and a
 * ProductMappingFunction adapter, all backed by objects resolved from the Koin scope.
 */
package app.di2

import app.contracts.StoreSessionStore
import app.usecases.CartProductsUseCase
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import app.checkout.mapping.CartProductMapper
import kotlin.jvm.internal.Lambda

object ProfileDefinition : Lambda<CartProductsUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CartProductsUseCase> {
    /**
     * Unlike the checkout definitions, which construct CartProductMapper directly, this one
     * resolves it from the scope, so a CartProductMapper definition must be registered.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): CartProductsUseCase = CartProductsUseCase(
        scope.get(CartEntityDao::class, null, null) as CartEntityDao,
        scope.get(CartSummaryDao::class, null, null) as CartSummaryDao,
        scope.get(StoreSessionStore::class, null, null) as StoreSessionStore,
        ProductMappingFunction(scope.get(CartProductMapper::class, null, null) as CartProductMapper)
    )
}
