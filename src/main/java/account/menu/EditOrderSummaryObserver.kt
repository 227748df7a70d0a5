/*
 * Handles edit-order state changes for the fragment. On ShowProducts it rebuilds the summary list
 * from the added, removed and current products, computes regular and special-price totals, and
 * turns them into a savings figure that drives the savings text and panel. It then asks the
 * summary view model to submit the edit. On Hidden it hides the loading overlay and goes back. The
 * fragment's binding is force-unwrapped, so ShowProducts must arrive while the fragment's view
 * exists.
 */
package account.menu

import androidx.lifecycle.Observer
import app.editorder.state.EditOrderProductsState
import app.lanvilix.SummaryItem
import cart.adapter.PriceTextBinder
import com.velrevo.R
import com.velrevo.domain.models.SumSpecialAndRegularPrice
import com.velrevo.presentation.models.editOrder.EditOrderProduct
import loading.LoadingHelper
import views.ViewVisibility

internal class EditOrderSummaryObserver(private val fragment: LanviLixFragment) : Observer<Any> {

	override fun onChanged(t: Any?) {
		when (t) {
			is EditOrderProductsState.ShowProducts -> {
				val (newProduct, remove, current) = t
				// Sections appear in the order added, removed, current, and each appears only when
				// its list is non-empty. A spacer follows only the first two sections.
				fragment.summaryEditOrderAdapter.items = mutableListOf<SummaryItem>().apply {
					if (newProduct.isNotEmpty()) {
						add(SummaryItem.Title(R.string.title_products_added_to_order))
						addAll(newProduct.map { SummaryItem.NewProduct(it) })
						add(SummaryItem.SpaceItem)
					}
					if (remove.isNotEmpty()) {
						add(SummaryItem.Title(R.string.title_you_remove_these_products))
						addAll(remove.map { SummaryItem.RemoveProduct(it) })
						add(SummaryItem.SpaceItem)
					}
					if (current.isNotEmpty()) {
						add(SummaryItem.Title(R.string.title_current_order_products))
						addAll(current.map { SummaryItem.Product(it) })
					}
				}
				// The whole item list is replaced, so the adapter is told that everything changed.
				fragment.summaryEditOrderAdapter.notifyDataSetChanged()

				val savingsVm = fragment.discountVm.value
				// Current products merged by store product id, with their quantities added up
				val unifiedCurrent = ArrayList<EditOrderProduct>()
				for (product in current) {
					val existing = unifiedCurrent.firstOrNull { it.storeProduct.id == product.storeProduct.id }
					if (existing != null) {
						existing.adjustCartQuantity = product.adjustCartQuantity + existing.adjustCartQuantity
						existing.quantityCartOriginal = product.quantityCartOriginal + existing.quantityCartOriginal
					} else {
						// Only a copy goes into the merged list, so the quantity sums above write
						// to that copy and not to an element of current.
						unifiedCurrent.add(product.copy())
					}
				}
				// The regular total prices new products at price × cartQuantityIncreased and
				// current ones at storeProduct.price × fullQuantityCart. It iterates the unmerged
				// current list.
				var regularTotal = 0.0
				for (product in newProduct) {
					regularTotal += product.price * product.cartQuantityIncreased
				}
				for (product in current) {
					regularTotal += product.storeProduct.price * product.fullQuantityCart
				}
				// The special total sums the per-unit discount times the units sold at special
				// price. For example, price 10.0, special 8.0 and 3 units add 6.0. A null special
				// price counts as 0, so the whole price counts as discount.
				var specialTotal = 0.0
				for (product in newProduct) {
					specialTotal += (product.price - (product.specialPrice ?: 0.0)) * product.quantitySpecialPriceInOrder
				}
				// The merged list is used here, so quantitySpecialPriceInOrder sees the combined
				// quantities of entries that share a store product id.
				for (product in unifiedCurrent) {
					specialTotal += (product.storeProduct.price - (product.storeProduct.specialPrice ?: 0.0)) *
						product.quantitySpecialPriceInOrder()
				}
				val netSavings = savingsVm.saveMoney.calculateSaveMoney(SumSpecialAndRegularPrice(specialTotal, regularTotal)).totalSavings

				val binding = fragment.binding!!
				PriceTextBinder.setPriceText(binding.txvSaving, "txvSaving", netSavings)
				val savingsInformation = fragment.discountVm.value.savingsInformation
				// The panel shows only for positive savings that reach the remote-config minimum.
				// With a minimum of 5, savings of 3 hide it.
				if (netSavings > 0 && netSavings >= savingsInformation.firebaseRemoteConfigRepository.minAmount) {
					ViewVisibility.show(binding.cnlSavingsInformation)
				} else {
					ViewVisibility.hide(binding.cnlSavingsInformation)
				}
				fragment.summaryVm.editOrder(fragment.orderId.toInt(), newProduct, remove, fragment.shownCampaignIds.toList())
			}
			is EditOrderProductsState.Hidden -> {
				LoadingHelper.hide(fragment)
				fragment.activity?.onBackPressed()
			}
		}
	}
}
