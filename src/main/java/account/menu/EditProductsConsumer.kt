/*
 * Merges products chosen in search into the edit list. The emitted value must be a
 * ProductsFromSearch, otherwise the cast throws.
 */
package account.menu

import androidx.recyclerview.widget.RecyclerView
import app.cart4.ProductsFromSearch
import app.editorder2.EditOrderItem
import com.velrevo.R
import io.reactivex.functions.Consumer as d_2

class EditProductsConsumer(private val editFragment: EditOrderFragment) : d_2<Any> {
    override fun accept(p1: Any) {
        val productsAdded = p1 as ProductsFromSearch
        val itemController = EditOrderFragment.requireAdapter(editFragment).itemController
        // For a product already in the list as a new item, a quantity of 0 removes it and any
        // other quantity notifies one changed row at its index. A product not yet in the list is
        // added only if its quantity is above 0. For example, quantity 0 for an unlisted product
        // does nothing.
        for (product in productsAdded.products) {
            val item = itemController.findNewProduct(product)
            if (item != null) {
                item as EditOrderItem.NewProductItem
                item.product.cartQuantityIncreased = product.cartQuantityIncreased
                if (product.cartQuantityIncreased == 0) {
                    itemController.deleteNewProduct(item.product)
                } else {
                    itemController.listener.onItemChanged.invoke(itemController.items.indexOf(item), 1)
                }
            } else if (product.cartQuantityIncreased > 0) {
                itemController.addProduct(product, null)
            }
        }
        (editFragment.findViewCached(R.id.rcvEditOrder) as RecyclerView).scrollToPosition(0)
        // After any merge, the list scrolls to the top and the continue button is refreshed.
        editFragment.updateContinueButton()
    }
}
