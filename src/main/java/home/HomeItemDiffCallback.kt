/*
 * Tells the list differ how to match home items. Stores match by id and compare their contents by
 * full equality. Current-orders entries use equality for both checks, so a changed state counts as
 * a different item. Items of different kinds never match.
 */
package home

import androidx.recyclerview.widget.DiffUtil

object HomeItemDiffCallback : DiffUtil.ItemCallback<HomeItem>() {
    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
        return if (oldItem is HomeItem.StoreItem && newItem is HomeItem.StoreItem) {
            oldItem.store.id == newItem.store.id
        } else if (oldItem is HomeItem.CurrentOrders && newItem is HomeItem.CurrentOrders) {
            oldItem == newItem
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
        return if (oldItem is HomeItem.StoreItem && newItem is HomeItem.StoreItem) {
            oldItem.store == newItem.store
        } else if (oldItem is HomeItem.CurrentOrders && newItem is HomeItem.CurrentOrders) {
            oldItem == newItem
        } else {
            false
        }
    }

}
