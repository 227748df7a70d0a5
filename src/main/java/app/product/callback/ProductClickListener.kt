package app.product.callback

import com.velrevo.presentation.models.ProductModel

/**
 * Listener for clicks on products.
 */
interface ProductClickListener {

    /**
     * Click on a product.
     * @param product The clicked product.
     * @param position The position of the clicked product.
     */
    fun onProductClick(product: ProductModel, position: Int)
}
