/*
 * Copies cart quantities from an incoming product list onto the fragment's products and sends the
 * same value to cartController. An empty list zeroes every product; otherwise each product takes
 * the quantity of the first incoming item with the same id, or 0 if none matches. Example:
 * products 1 and 2 with incoming [id 2, quantity 3] give 1 → 0 and 2 → 3.
 */
package storehome

import com.velrevo.presentation.models.ProductModel

internal class CartProductsSyncAction(
    private val fragment: StoreProductsFragment,
) : Function1<List<ProductModel>, Unit> {
    override fun invoke(products: List<ProductModel>) {
        if (products.isEmpty()) {
            fragment.products.forEach {
                fragment.cartController.updateQuantity(it.id, 0)
                it.cartQuantity = 0
            }
        } else {
            fragment.products.forEach { product ->
                products.firstOrNull { item -> item.id == product.id }?.let {
                    fragment.cartController.updateQuantity(product.id, it.cartQuantity)
                    product.cartQuantity = it.cartQuantity
                } ?: run {
                    fragment.cartController.updateQuantity(product.id, 0)
                    product.cartQuantity = 0
                }
            }
        }
    }
}
