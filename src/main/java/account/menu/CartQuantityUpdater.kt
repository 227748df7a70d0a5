/*
 * Copies cart quantities onto the products shown on shelves and publishes each product's resulting
 * quantity as a department event.
 */
package account.menu

import app.events.DepartmentEvents
import com.velrevo.presentation.models.ProductModel

class CartQuantityUpdater(private val viewModel: DepartmentFragment) : (List<ProductModel>) -> Unit {

    override fun invoke(cartProducts: List<ProductModel>) {
        // Each product on every shelf takes the quantity of the first cart entry with the same id,
        // or 0 when none matches, so products missing from the cart are reset.
        viewModel.shelves.forEach { shelf ->
            shelf.products.forEach { product ->
                product.cartQuantity = cartProducts.firstOrNull { cartProductQuantity ->
                    cartProductQuantity.id == product.id
                }?.cartQuantity ?: 0
                // An event is sent for every product, even when its quantity did not change.
                DepartmentEvents.departmentSubject.onNext(
                    DepartmentEvents.DepartmentEvent.UpdateProductQuantity(
                        product.id,
                        product.cartQuantity
                    )
                )
            }
        }
    }
}
