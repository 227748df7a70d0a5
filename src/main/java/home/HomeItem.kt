/*
 * Sealed home-list item that is either a store card or the current-orders shortcut; layoutRes also
 * serves as the adapter's view type.
 */
package home

import com.velrevo.R
import com.velrevo.presentation.models.Store
import orderstate.NavigationEvent

sealed class HomeItem {
    abstract val layoutRes: Int

    data class StoreItem(val store: Store) : HomeItem() {
        override val layoutRes: Int = R.layout.item_home_store_card
    }
    data class CurrentOrders(val state: NavigationEvent) : HomeItem() {
        override val layoutRes: Int = R.layout.item_home_current_order
    }
}
