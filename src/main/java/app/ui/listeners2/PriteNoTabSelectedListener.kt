/*
 * Scrolls the product list to the shelf of a selected tab, unless the list already shows that
 * shelf at its top. Tabs carry the shelf id as a Long tag, and tabs without one are ignored.
 */
package app.ui.listeners2

import com.google.android.material.tabs.TabLayout
import com.velrevo.R
import com.velrevo.presentation.views.activities.PriteNoDetailActivity
import com.velrevo.presentation.views.components.PriteNoProductsComponent
import valvitec.ShelfItem

class PriteNoTabSelectedListener(
    private val activity: PriteNoDetailActivity
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(selectedTab: TabLayout.Tab?) {
        val idTab = selectedTab?.tag as? Long ?: return
        val firstVisibleItem = activity.findViewById<PriteNoProductsComponent>(R.id.cvProducts)!!.firstVisibleItem
        // An empty list, with no first visible item, skips scrolling.
        if (firstVisibleItem != null) {
            val firstCompleteVisibleItem =
                activity.findViewById<PriteNoProductsComponent>(R.id.cvProducts)!!.firstCompletelyVisibleItem
            // Scrolling is skipped only when a shelf title is fully visible, a product is at the
            // top, and either belongs to the tab's shelf. For example, selecting shelf 5 while
            // title 5 is in full view does nothing, so tab selections made while scrolling over
            // that shelf start no new scroll.
            if (firstCompleteVisibleItem != null
                && (firstCompleteVisibleItem !is ShelfItem.ShelfTitle
                    || firstVisibleItem !is ShelfItem.ProductItem
                    || (firstCompleteVisibleItem.idShelf != idTab
                        && firstVisibleItem.product.shelfId != idTab))
            ) {
                activity.findViewById<PriteNoProductsComponent>(R.id.cvProducts)!!.scrollToShelf(idTab)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Unused override
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Unused override
    }

}
