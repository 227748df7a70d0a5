package com.velrevo.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ProductEventsTracker
import com.velrevo.domain.models.department.Department
import valvitec.ShelfItem

/**
 * The brand room's product list (PriteNoDetailActivity's cvProducts): one title per shelf followed by
 * its products, scrolled to a shelf when its tab is chosen. The rows are drawn by the brand room's
 * item adapter (valvitec.BrandItemAdapter), which still waits in src/pending/java; until it joins,
 * the list holds the items and positions that the tabs and scroll listener read.
 */
class PriteNoProductsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var items: List<ShelfItem> = emptyList()
        private set
    var cartProducts: List<Any> = emptyList()
        private set
    var priteNoId: Long = 0L
        private set
    private var tracker: ProductEventsTracker? = null
    private var flagsEnabled = false
    private var acquisitionEnabled = false

    private val linearLayoutManager = LinearLayoutManager(context)

    init {
        layoutManager = linearLayoutManager
    }

    fun configure(store: ProductEventsTracker, flags: Boolean, acquisitionEnabled: Boolean, priteNoId: Long) {
        this.tracker = store
        this.flagsEnabled = flags
        this.acquisitionEnabled = acquisitionEnabled
        this.priteNoId = priteNoId
    }

    /** Each shelf gives its title, then its products; the first product of a shelf is marked. */
    fun setDepartmentData(department: Department) {
        items = department.shelves.flatMap { shelf ->
            listOf<ShelfItem>(ShelfItem.ShelfTitle(shelf.name, shelf.id)) +
                shelf.products.mapIndexed { index, product -> ShelfItem.ProductItem(product, index == 0) }
        }
        adapter?.notifyDataSetChanged()
    }

    /** The cart's products, so that each row shows the quantity already in the cart. */
    fun syncCartQuantities(products: List<Any>) {
        cartProducts = products
        adapter?.notifyDataSetChanged()
    }

    val firstVisibleItem: ShelfItem?
        get() = items.getOrNull(linearLayoutManager.findFirstVisibleItemPosition())

    val firstCompletelyVisibleItem: ShelfItem?
        get() = items.getOrNull(linearLayoutManager.findFirstCompletelyVisibleItemPosition())

    fun scrollToShelf(idShelf: Long) {
        val position = items.indexOfFirst { it is ShelfItem.ShelfTitle && it.idShelf == idShelf }
        if (position >= 0) linearLayoutManager.scrollToPositionWithOffset(position, 0)
    }
}
