/*
 * Turns a click on a new-product row into an addProduct call on the adapter's item controller,
 * using that product and the row position.
 */
package account.menu

import android.view.View
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct

internal class NewProductClickListener(
	private val fragment: EditOrderFragment,
	private val product: EditOrderNewProduct,
	private val position: Int
) : View.OnClickListener {
	override fun onClick(view: View?) {
		fragment.editOrderAdapter.itemController.addProduct(product, position)
	}
}
