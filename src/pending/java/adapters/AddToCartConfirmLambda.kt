/*
 * Callback taking a confirmation flag: on true it copies the new cart quantity into the old
 * product, tracks the product's origin with its position and the store id, rebinds the quantity
 * view and reports savings; on false it does nothing.
 */
package adapters

import android.view.View
import com.velrevo.presentation.models.ProductModel

/**
 * Lambda for add to cart confirm listener
 */
class AddToCartConfirmLambda(
    val adapter: ProductAdapter,
    private val oldProduct: ProductModel,
    private val product: ProductModel,
    private val position: Int,
    private val view: View
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            oldProduct.cartQuantity = product.cartQuantity
            adapter.storeNavigationEvents.trackProductOrigin(
                product,
                1,
                position,
                0,
                adapter.storeId
            )
            adapter.bindQuantity(view, product)
            adapter.showSavings.invoke(product.cartQuantity, oldProduct.deliveryDiscountAmount)
        }
    }
}
