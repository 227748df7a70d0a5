/*
 * Actions that NewProductView reports via onActionReceived. QuantityObserver sends RemoveProduct
 * when the count reaches zero.
 */
package app.editorder

import com.velrevo.presentation.models.editOrder.EditOrderNewProduct

sealed class NewProductAction {
    data class RemoveProduct(val product: EditOrderNewProduct) : NewProductAction()
}
