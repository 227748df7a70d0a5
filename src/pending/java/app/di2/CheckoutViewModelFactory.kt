package app.di2

import app.presentation2.ProductDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Product events come from a shared instance, not the scope, so all product detail screens publish
 * to the same object.
 */
object CheckoutViewModelFactory : Function2<Scope, ParametersHolder, ProductDetailViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = ProductDetailViewModel(
        configUseCase = p1.get(),
        sessionUseCase = p1.get(),
        productDetailUseCase = p1.get(),
        tokenService = p1.get(),
        productEvents = app.events.ProductEvents.instance,
        cartUseCase = p1.get(),
        coroutineContextProvider = p1.get()
    )
}
