package app.di2

import app.cartvalidation.CartQuantityByModalityUseCase
import cartdata.CartQuantityRepository
import kotlin.jvm.internal.Lambda

/**
 * Builds a CartQuantityByModalityUseCase from the CartQuantityRepository registered in the scope.
 */
object PromotionsDefinition : Lambda<CartQuantityByModalityUseCase>(2), Function2<lu.a_2, iu.a_2, CartQuantityByModalityUseCase> {
    override fun invoke(scope: lu.a_2, params: iu.a_2): CartQuantityByModalityUseCase = CartQuantityByModalityUseCase(
        scope.b(CartQuantityRepository::class, null, null) as CartQuantityRepository
    )
}
