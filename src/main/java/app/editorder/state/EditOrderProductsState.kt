/*
 * UI state for edit-order products: either hidden, or showing the added, removed and current-order
 * products as three separate lists.
 */
package app.editorder.state

import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.EditOrderProduct
import com.velrevo.presentation.models.editOrder.EditOrderRemoveProduct

sealed class EditOrderProductsState {
    object Hidden : EditOrderProductsState()

    data class ShowProducts(
        val newProducts: List<EditOrderNewProduct>,
        val removeProducts: List<EditOrderRemoveProduct>,
        val currentOrderProducts: List<EditOrderProduct>)
        : EditOrderProductsState()
}
