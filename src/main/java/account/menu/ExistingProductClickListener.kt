/*
 * Turns a click on an existing order product row into a restoreOldProduct call on the fragment for
 * that product and its position.
 */
package account.menu

import android.view.View
import com.velrevo.presentation.models.editOrder.EditOrderProduct

internal class ExistingProductClickListener(
	private val fragment: EditOrderFragment,
	private val product: EditOrderProduct,
	private val position: Int
) : View.OnClickListener {
	override fun onClick(view: View?) {
		fragment.restoreOldProduct(product, position)
	}
}
