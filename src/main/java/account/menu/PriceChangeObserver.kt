/*
 * For each emitted value, shows the add-product dialog with the product's special-price quantity
 * and price. A CartProductLambda is the confirm action.
 */
package account.menu

import androidx.lifecycle.Observer
import app.dialogs2.AddProductDialog
import app.editorder2.EditOrderItem

internal class PriceChangeObserver(val fragment: EditOrderFragment) : Observer<Any> {

	override fun onChanged(any: Any?) {
		// The cast throws for any other type, null included.
		any as EditOrderItem.NewProductItem
		AddProductDialog(fragment.requireContext()).showAddProductDialog(
			quantity = any.product.quantitySpecialPrice,
			price = any.product.price,
			positiveListener = CartProductLambda(this, any))
	}
}
