/*
 * Builds a ProductDetailViewModel from five dependencies resolved by type from the Koin scope,
 * plus two built directly here.
 */
package app.di2

import app.presentation2.ProductDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckoutViewModelFactory : Function2<Scope, ParametersHolder, ProductDetailViewModel> {
    /**
     * Each call makes a new CartModelPresenter but passes the same ProductEvents.instance, so
     * every ViewModel created here shares that events object.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = ProductDetailViewModel(
        configUC = p1.get(),
        userUC = p1.get(),
        productDetailUC = p1.get(),
        shoppingCartMapper = app.mapper.CartModelPresenter(),
        shoppingCart = app.events.ProductEvents.instance,
        cartActionsUC = p1.get(),
        coroutineContextProviders = p1.get()
    )
}
