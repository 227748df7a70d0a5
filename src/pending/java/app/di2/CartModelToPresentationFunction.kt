package app.di2

import app.cart.CartModelPresenter
import com.velrevo.domain.models.cart.ProductModel

class CartModelToPresentationFunction(
    private val presenter: CartModelPresenter
) : Function1<ProductModel, Any?> {
    /**
     * Delegates to the presenter; the result type is left as Any?.
     */
    override fun invoke(p1: ProductModel): Any? {
        return presenter.cartModelToPresentation(p1)
    }
}
