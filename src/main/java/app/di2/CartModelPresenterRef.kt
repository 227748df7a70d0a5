/*
 * Adapts CartModelPresenter into a function type that turns a domain cart ProductModel into the
 * presentation ProductModel through fromCartProduct.
 */
package app.di2

import app.mapper.CartModelPresenter
import com.velrevo.domain.models.cart.ProductModel

class CartModelPresenterRef(val mapper: CartModelPresenter) : (ProductModel) -> com.velrevo.presentation.models.ProductModel {
    override fun invoke(p1: ProductModel): com.velrevo.presentation.models.ProductModel = mapper.fromCartProduct(p1)
}
