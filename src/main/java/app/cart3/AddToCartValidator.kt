/*
 * Turns a possibly null product into a Boolean for callback. A null product, a missing or
 * non-positive special price, or a cart quantity other than the special-price quantity gives true
 * at once. Otherwise a bottom sheet asks for confirmation, and DialogResultListener reports true
 * when it is confirmed.
 */
package app.cart3

import android.app.Activity
import app.dialogs4.AddProductBottomSheet
import app.dialogs4.ProductDialogAction as ProductLoadedCallback
import app.events.ProductEvents
import com.velrevo.presentation.models.ProductModel

class AddToCartValidator(
    private val presenter: ProductValidator,
    val callback: (Boolean) -> Unit
): (Any?) -> Unit  {
    override fun invoke(value: Any?) {
        val product = value as ProductModel?
        when {
            product == null -> callback(true)
            // Example: specialPrice 5, quantitySpecialPrice 2 and cartQuantity 2 open the sheet,
            // while cartQuantity 1 or a null quantitySpecialPrice returns true.
            product.specialPrice?.toDouble() ?: 0.0 > 0 -> {
                // Asks for confirmation once the cart holds exactly the special-price quantity
                if (product.quantitySpecialPrice ?: 0 > 0 && product.cartQuantity == product.quantitySpecialPrice ?: 0) {
                    // Without window focus no sheet is shown and the answer is false.
                    if ((presenter.context as Activity).hasWindowFocus()) {
                        val dialog =
                            AddProductBottomSheet(
                                presenter.context
                            )
                        ProductEvents.requestProductById(product.id, ProductLoadedCallback(dialog, null))
                        dialog.listener = DialogResultListener(this)
                        dialog.show()
                    } else {
                        callback(false)
                    }
                } else{ callback(true) }
            }
            else -> callback(true)
        }
    }
}
