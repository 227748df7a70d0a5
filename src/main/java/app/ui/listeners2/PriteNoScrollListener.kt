/*
 * Keeps the shelf tabs in step with scrolling of the products list. Scrolling down selects the tab
 * whose tag equals the shelf of the fully visible title, and scrolling up selects the tab of the
 * shelf that owns the first visible product. Views are looked up again on each callback.
 */
package app.ui.listeners2

import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.views.activities.PriteNoDetailActivity
import com.velrevo.presentation.views.components.PriteNoProductsComponent
import com.velrevo.presentation.views.customViews.ShelfTabLayout
import valvitec.ShelfItem

class PriteNoScrollListener(
    private val activity: PriteNoDetailActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Any scroll, even upward, returns early unless the first completely visible item is a
        // shelf title.
        val shelf = activity.findViewById<PriteNoProductsComponent>(R.id.cvProducts)!!
            .firstCompletelyVisibleItem as? ShelfItem.ShelfTitle ?: return
        when {
            dy > 0 -> {
                with(activity.findViewById<ShelfTabLayout>(R.id.tblPriteNoShelves)!!) {
                    // The range includes tabCount, where getTabAt gives null, so the safe call
                    // leaves that index unmatched; every tab whose tag equals the shelf id is
                    // selected.
                    for (index in 0 .. tabCount) {
                        val tab = activity.findViewById<ShelfTabLayout>(R.id.tblPriteNoShelves)!!.getTabAt(index)
                        if (tab?.tag == shelf.idShelf) {
                            activity.findViewById<ShelfTabLayout>(R.id.tblPriteNoShelves)!!.getTabAt(index)?.select()
                        }
                    }
                }
            }
            dy < 0 -> {
                val firstVisibleItem = activity.findViewById<PriteNoProductsComponent>(R.id.cvProducts)!!
                    .firstVisibleItem as? ShelfItem.ProductItem ?: return
                val idShelf = firstVisibleItem.product?.shelfId ?: return
                with(activity.findViewById<ShelfTabLayout>(R.id.tblPriteNoShelves)!!) {
                    for (index in 0 .. tabCount) {
                        val tab = activity.findViewById<ShelfTabLayout>(R.id.tblPriteNoShelves)!!.getTabAt(index)
                        if (tab?.tag == idShelf) {
                            activity.findViewById<ShelfTabLayout>(R.id.tblPriteNoShelves)!!.getTabAt(index)?.select()
                        }
                    }
                }
            }
        }
    }

}
