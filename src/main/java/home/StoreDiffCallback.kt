/*
 * Tells DiffUtil that stores with the same id are one item, unchanged only when fully equal.
 */
package home

import androidx.recyclerview.widget.DiffUtil
import com.velrevo.presentation.models.Store

object StoreDiffCallback : DiffUtil.ItemCallback<Store>() {
    override fun areItemsTheSame(oldItem: Store, newItem: Store) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Store, newItem: Store) = oldItem == newItem


}
