package account.menu

import androidx.lifecycle.Observer
import app.dialogs2.AddProductDialog
import app.editorder2.EditOrderItem

internal class PriceChangeObserver(val fragment: EditOrderFragment) : Observer<Any> {

	override fun onChanged(any: Any?) {
		// Any other value type throws here.
		any as EditOrderItem.NewProductItem
		AddProductDialog(fragment.requireContext()).show(
			discount = any.product.quantitySpecialPrice,
			regularPrice = any.product.price,
			addProductLambda = CartProductLambda(this, any))
	}
}
