/*
 * Actions reported for rows of an order being edited.
 */
package app.editorder

import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.EditOrderProduct

/**
 * Possible type of actions.
 */
sealed class ProductAction {
    /**
     * Carries an EditOrderNewProduct.
     */
    data class AddNewProduct(val product: EditOrderNewProduct) : ProductAction()

    /**
     * Sent by ProductQuantityObserver when the original quantity plus the adjustment reaches zero.
     */
    data class RemoveProduct(val product: EditOrderProduct) : ProductAction()
}
