/*
 * For each emitted value, shows a sheet about products whose prices changed. Continuing removes
 * those products by id through the edit-order view model, and modifying updates their prices
 * instead.
 */
package account.menu

import androidx.lifecycle.Observer
import app.sheets.UpdateProductsSheet
import com.velrevo.data.models.errors.ProductPriceChangedData

internal class ShowDialogObserver(private val fragment: LanviLixFragment, private val products: List<ProductPriceChangedData>) : Observer<Any> {

	override fun onChanged(unit: Any?) {
		val sheet = UpdateProductsSheet(fragment.requireContext())
		sheet.continueToSummary = {
			fragment.editOrderVm.removeProducts(products.map { it.id })
		}
		sheet.modifyProducts = {
			fragment.editOrderVm.updatePrices(products)
		}
		sheet.show()
	}
}
