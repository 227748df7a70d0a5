package app.di2

import app.mapper.CartModelPresenter
import com.velrevo.domain.models.cart.ProductModel

class CartModelToPresentationFunction(
    private val presenter: CartModelPresenter
) : Function1<ProductModel, com.velrevo.presentation.models.ProductModel> {
    /**
     * Delegates to the presenter, which maps the cart product for the screen.
     */
    override fun invoke(p1: ProductModel): com.velrevo.presentation.models.ProductModel {
        return presenter.fromCartProduct(p1)
    }
}
