/*
 * Both calls take the same inputs for an existing order (products to add, products to remove, a
 * prize flag and prize ids) and return CartTotalsEditOrder.
 */
package app.contracts

import com.velrevo.domain.models.editOrder.CartTotalsEditOrder
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.EditOrderRemoveProduct
import io.reactivex.Single as q_2

/**
 * Puerto para los totales/edición de orden (editar pedido existente).
 */
interface EditOrderService {
    /**
     * Only products and idsPrizes accept null, so pass an empty list for productsToRemove when
     * nothing is removed.
     */
    fun getEditOrderTotals(
        token: String,
        idOrder: Int,
        products: List<EditOrderNewProduct>?,
        productsToRemove: List<EditOrderRemoveProduct>,
        createEditOrderPrize: Boolean,
        idsPrizes: List<Long>?
    ): q_2<CartTotalsEditOrder>

    /**
     * Takes exactly the parameters of getEditOrderTotals and yields the same totals type.
     */
    fun previewEditOrder(
        token: String,
        idOrder: Int,
        products: List<EditOrderNewProduct>?,
        productsToRemove: List<EditOrderRemoveProduct>,
        createEditOrderPrize: Boolean,
        idsPrizes: List<Long>?
    ): q_2<CartTotalsEditOrder>
}
