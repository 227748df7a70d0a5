/*
 * Reacts to each new cart list by sorting the products into groups, handing the merged list to the
 * cart adapter and hiding the loading indicator. An empty result leaves the adapter untouched and
 * tells the fragment's cart listener that the cart changed. The swipe helper is built lazily on
 * the first non-empty list and is attached again on each later one.
 */
package app.cart3

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.cart2.CartDragCallback
import loading.LoadingHelper
import com.velrevo.R
import com.velrevo.domain.models.product.ProductType
import com.velrevo.presentation.models.ProductModel

/**
 * Observes cart list changes, updates adapter, and applies drag/drop behaviour.
 */
internal class CartListObserver(
    private val fragment: CartFragment,
) : Observer<List<ProductModel>> {
    /**
     * The lazy block does not run until a non-empty list arrives; CartDragCallback is given the
     * fragment, so swipe handling acts on it.
     */
    private val touchHelper by lazy {
        val simpleCallback = CartDragCallback(0, ItemTouchHelper.LEFT, fragment)
        ItemTouchHelper(simpleCallback)
    }

    override fun onChanged(it: List<ProductModel>) {
        // The final order is suggested items (suggested == 1) in reverse input order, then
        // non-suggested DEFAULT items, then shopping-tax-bag items. Example: [A suggested, B
        // default, C suggested] becomes [C, A, B]; items matching no filter are dropped.
        val favoriteProducts = it.filter { listItem -> listItem.suggested == 1 }.reversed()
        val cartProducts = it.filter { listItem ->
            listItem.suggested == 0 &&
                listItem.type == ProductType.DEFAULT
        }
        val campaignProducts = it.filter { listItem ->
            listItem.type == ProductType.SHOPPING_TAX_BAG
        }
        val finalListProducts = arrayListOf<ProductModel>()
        if (favoriteProducts.isNotEmpty()) {
            finalListProducts.addAll(
                listOf(
                    *favoriteProducts.toTypedArray(),
                    *cartProducts.toTypedArray(),
                    *campaignProducts.toTypedArray(),
                ),
            )
        } else {
            finalListProducts.addAll(
                listOf(
                    *cartProducts.toTypedArray(),
                    *campaignProducts.toTypedArray(),
                ),
            )
        }
        // Loading is hidden before the emptiness check, so it is dismissed in both outcomes.
        LoadingHelper.hideLoading(fragment)
        if (finalListProducts.isNotEmpty()) {
            fragment.cartAdapter.submitProducts(finalListProducts)
            // Only left swipes are enabled. A single ItemTouchHelper is reused across list
            // changes.
            touchHelper.attachToRecyclerView(
                fragment.getCachedView(R.id.rvProducts) as RecyclerView,
            )
        } else {
            // The listener may be null, in which case an empty list changes nothing visible here.
            fragment.cartListener?.onCartUpdated()
        }
    }
}
