/*
 * Diffs title items by plain string equality for both identity and contents, so two equal titles
 * count as the same item.
 */
package campaign.prizes.ui

import androidx.recyclerview.widget.DiffUtil

class PrizeTitleDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Casting both items means any non-String item throws ClassCastException.
        return oldItem as String == newItem as String
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem as String == newItem as String
    }
}
