/*
 * A RecyclerView that flattens a department into one list of shelf titles and products, writes
 * cart quantities onto those products, and maps scroll positions back to items. configure must run
 * first: it stores the tracker, flags and id, and only then builds the adapter from this view.
 * Until then adapter is null, and showItems only stamps quantities. Every change of department or
 * cart rebuilds the adapter's list in full and redraws every row.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ProductEventsTracker
import com.velrevo.domain.models.department.Department
import valvitec.ShelfItem
import valvitec.BrandItemAdapter
import valvitec.BrandListener
import app.ui.listeners.PriteNoDependenciesProvider
import app.ui.listeners.PriteNoProductsListener
import com.velrevo.domain.models.department.Product
import com.velrevo.presentation.models.ProductModel

/**
 * The brand room's product list (PriteNoDetailActivity's cvProducts): one title per shelf followed by
 * its products, scrolled to a shelf when its tab is chosen. The rows are drawn by the brand room's
 * item adapter (valvitec.BrandItemAdapter, built by PriteNoDependenciesProvider once configured), whose
 * clicks go to PriteNoProductsListener.
 */
class PriteNoProductsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Kept in the same order as the adapter rows, so a layout-manager position indexes this list
     * directly.
     */
    var items: List<ShelfItem> = emptyList()
        private set
    /**
     * Typed as Any; only the ProductModel entries are used when quantities are matched.
     */
    var cartProducts: List<Any> = emptyList()
        private set
    var priteNoId: Long = 0L
        private set
    var storeNavigationDispatcher: ProductEventsTracker? = null
        private set
    private var flagsEnabled = false
    private var acquisitionEnabled = false

    /**
     * Kept as a field so that the visible-item getters and scrollToShelf can ask it for positions.
     */
    private val linearLayoutManager = LinearLayoutManager(context)

    init {
        layoutManager = linearLayoutManager
    }

    fun configure(store: ProductEventsTracker, flags: Boolean, acquisitionEnabled: Boolean, priteNoId: Long) {
        this.storeNavigationDispatcher = store
        this.flagsEnabled = flags
        this.acquisitionEnabled = acquisitionEnabled
        this.priteNoId = priteNoId
        // Built after the fields above are set, so anything the provider reads from this view
        // already holds the new values. A second call replaces the adapter.
        adapter = PriteNoDependenciesProvider(this).invoke()
    }

    /** The rows' clicks: product detail, video, add and remove, the price and delivery dialogs. */
    val scrollListener: BrandListener by lazy { PriteNoProductsListener(this, context) }
    /**
     * showPrices and showAcquisitionLabels read the two flags stored by configure and stay false
     * until it runs.
     */
    val showPrices: Boolean get() = flagsEnabled
    val showAcquisitionLabels: Boolean get() = acquisitionEnabled

    /** Redraws a product's row once the cart confirmed its new quantity. */
    fun updateCartQuantity(product: Product, productPosition: Int) {
        adapter?.notifyItemChanged(productPosition)
    }

    /** The adapter's rows follow the items; each product shows the quantity the cart holds. */
    private fun showItems() {
        (adapter as? BrandItemAdapter)?.items?.apply {
            clear()
            addAll(items)
        }
        items.forEach { item ->
            if (item is ShelfItem.ProductItem) {
                // Every product is matched by id against the whole cart list, and a product
                // missing from the cart gets 0. For example, a cart holding ids 5 and 7 gives
                // product 9 a quantity of 0. The adapter list holds the same item objects, so
                // notifyDataSetChanged shows these quantities even though they are written after
                // the copy.
                item.product.cartQuantity = cartProducts.filterIsInstance<ProductModel>()
                    .firstOrNull { it.id == item.product.id }?.cartQuantity ?: 0
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /** Each shelf gives its title, then its products; the first product of a shelf is marked. */
    fun setDepartmentData(department: Department) {
        // Shelf A with p1 and p2, and shelf B with p3, give [title A, p1 (first), p2, title B, p3
        // (first)]. A shelf with no products still gives its title.
        items = department.shelves.flatMap { shelf ->
            listOf<ShelfItem>(ShelfItem.ShelfTitle(shelf.name, shelf.id)) +
                shelf.products.mapIndexed { index, product -> ShelfItem.ProductItem(product, index == 0) }
        }
        showItems()
    }

    /** The cart's products, so that each row shows the quantity already in the cart. */
    fun syncCartQuantities(products: List<Any>) {
        cartProducts = products
        showItems()
    }

    /**
     * With no visible row the position is -1, which is out of range, so getOrNull returns null.
     */
    val firstVisibleItem: ShelfItem?
        get() = items.getOrNull(linearLayoutManager.findFirstVisibleItemPosition())

    val firstCompletelyVisibleItem: ShelfItem?
        get() = items.getOrNull(linearLayoutManager.findFirstCompletelyVisibleItemPosition())

    fun scrollToShelf(idShelf: Long) {
        // Only title rows can match. Offset 0 puts the title at the top edge, and an unknown shelf
        // id leaves the list where it is.
        val position = items.indexOfFirst { it is ShelfItem.ShelfTitle && it.idShelf == idShelf }
        if (position >= 0) linearLayoutManager.scrollToPositionWithOffset(position, 0)
    }
}
