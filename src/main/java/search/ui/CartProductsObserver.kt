/*
 * Keeps the quantity-in-cart shown on each search result row in step with the cart whenever the
 * observed cart list changes. This is skipped during a help-center search. Only rows whose
 * quantity actually changes are redrawn, each through an item-level adapter notification.
 */
package search.ui

import androidx.lifecycle.Observer
import com.velrevo.presentation.models.ProductModel
import com.velrevo.ui.SearchActivity

class CartProductsObserver(private val activity: SearchActivity) : Observer<List<ProductModel>> {
    override fun onChanged(cartProducts: List<ProductModel>) {
        with(activity) {
            if (!isHelpCenterSearch()) {
                val adapter = searchProductsAdapter
                // An empty cart means every row that still shows a quantity is reset to 0, with no
                // id matching needed.
                if (cartProducts.isEmpty()) {
                    adapter.products.filter { it.quantityInCart != 0 }.forEach {
                        it.quantityInCart = 0
                        adapter.notifyItemChanged(adapter.products.indexOf(it))
                    }
                } else {
                    // Rows are zeroed first when they show a quantity but are absent from the
                    // cart. For example, row A shows 2 and the cart holds only B with 3: A becomes
                    // 0, then the loop below sets B to 3.
                    adapter.products.filter { row -> row.quantityInCart != 0 && cartProducts.none { it.id == row.id } }.forEach {
                        it.quantityInCart = 0
                        adapter.notifyItemChanged(adapter.products.indexOf(it))
                    }
                    // Cart products with no matching row give index -1 and are skipped, so only
                    // items present in the current results are touched.
                    cartProducts.forEach { product ->
                        adapter.products.indexOfFirst { it.id == product.id }.takeIf { it != -1 }?.let {
                            adapter.products[it].quantityInCart = product.cartQuantity
                            adapter.notifyItemChanged(it)
                        }
                    }
                }
            }
        }
    }
}
