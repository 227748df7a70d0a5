/*
 * When invoked, collects the edit-order products whose ids are in the given list and sends each
 * one's id and price to updatePrices, with the other two fields null.
 */
package account.menu

import com.velrevo.data.models.errors.ProductPriceChangedData
import app.editorder.state.EditOrderProductsState

class UpdatePricesAction(private val fragment: LanviLixFragment, private val ids: List<Int>) : () -> Unit {
    override fun invoke() {
        // If the state is not ShowProducts, or newProducts is null, an empty list is sent.
        fragment.editOrderVm.updatePrices(
            ((fragment.editOrderVm.state.value as? EditOrderProductsState.ShowProducts)?.newProducts
                ?.filter { np -> np.id in ids } ?: emptyList())
                .mapTo(ArrayList<ProductPriceChangedData>()) { p ->
                    ProductPriceChangedData(
                        p.id, p.price, null, null
                    )
                }
        )
    }

}
