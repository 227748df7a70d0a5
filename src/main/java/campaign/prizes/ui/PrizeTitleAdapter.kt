/*
 * Displays a list of prize section titles through ListAdapter, which uses PrizeTitleDiffCallback
 * to diff submitted lists. Items are typed Any, but each one is bound as a String.
 */
package campaign.prizes.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.layouts.ItemCampaignPrizeTitleBinding
import app.ui.util.gone
import app.ui.util.visible

class PrizeTitleAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(PrizeTitleDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCampaignPrizeTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrizeTitleViewHolder(binding)
    }

    /**
     * A non-String item makes this cast throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as PrizeTitleViewHolder).run { bind(getItem(position) as String) }


    class PrizeTitleViewHolder(val binding: ItemCampaignPrizeTitleBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(item: String) = with(binding) {
            // An empty title hides the text view. visible() is called again for non-empty titles
            // because a recycled holder may have been hidden by an earlier bind.
            if (item.isNotEmpty()) {
                txvCampaignPrizeTitle.visible()
                txvCampaignPrizeTitle.text = item
            }
            else txvCampaignPrizeTitle.gone()
        }
    }
}
