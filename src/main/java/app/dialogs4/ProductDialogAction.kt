/*
 * Fills the bottom sheet's title and price from the product it is invoked with, or else from the
 * product given at construction, with a missing quantity or price becoming 0.
 */
package app.dialogs4

import com.velrevo.presentation.models.ProductModel

class ProductDialogAction(
    private val dialog: AddProductBottomSheet,
    private val productModel: ProductModel?,
): Function1<ProductModel?, Unit> {
    override fun invoke(it: ProductModel?) {
        if(it != null) {
            dialog.bindQuantityAndPrice(it.quantitySpecialPrice ?: 0, it.price ?: 0.0)
        } else {
            dialog.bindQuantityAndPrice(productModel?.quantitySpecialPrice ?: 0, productModel?.price ?: 0.0)
        }
    }
}
