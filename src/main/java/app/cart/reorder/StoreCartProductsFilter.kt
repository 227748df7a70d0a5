/*
 * Tells whether any cart quantity entry has a modality equal to the store's id. An empty cart
 * gives false.
 */
package app.cart.reorder

import com.velrevo.domain.models.Store
import com.velrevo.domain.models.cart.CartQuantity
import io.reactivex.functions.Function

class StoreCartProductsFilter(
    private val store: Store
) : Function<List<CartQuantity>, Boolean> {
    override fun apply(cartQuantities: List<CartQuantity>): Boolean {
        return cartQuantities.any { it.modality == store.id }
    }
}
