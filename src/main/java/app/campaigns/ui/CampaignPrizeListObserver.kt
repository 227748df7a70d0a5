/*
 * Drives the campaign prize screen from one-shot list states. Participating prizes fill the grid
 * adapter and both section titles. Other prizes either fill the second adapter or switch the
 * screen to its simple layout. The participating states end with loadPrizes(), and the other-prize
 * states end with setupRecyclerView(). In both cases the flags and adapter contents are set before
 * those calls run.
 */
package app.campaigns.ui

import androidx.lifecycle.Observer
import app.util.Event
import com.velrevo.R
import com.velrevo.presentation.views.fragments.campaigns.CampaignPrizeFragment
import prizestate.PrizeListState

class CampaignPrizeListObserver<T>(private val fragment: CampaignPrizeFragment) : Observer<T> {
    override fun onChanged(value: T) {
        if (value != null) {
            // Values must be Event wrappers. Content that was already handled comes back as null
            // and, like any unlisted state, falls into else and does nothing.
            when (val state = (value as Event<*>).getContentIfNotHandled()) {
                is PrizeListState.PrizesLoaded -> {
                    fragment.showHeader = true
                    val items = state.items
                    with(fragment.prizeGridAdapter) {
                        prizes.clear()
                        prizes.addAll(items)
                        // The whole list is notified, so rows left over from a longer previous
                        // list are removed too.
                        notifyDataSetChanged()
                    }
                    // The first title adapter shows the section title of the participating list.
                    fragment.emptyStateAdapter.submitList(
                        mutableListOf<Any>(
                            fragment.getString(R.string.campaign_campaign_section_participating_title)
                        )
                    )
                    // The second title adapter heads the other-prizes section.
                    fragment.loadingAdapter.submitList(
                        mutableListOf<Any>(
                            fragment.getString(R.string.campaign_campaign_section_other_prizes_title)
                        )
                    )
                    fragment.loadPrizes()
                }
                // With no participating prizes the header is hidden and the grid is left as it
                // was, but loading still continues with loadPrizes().
                PrizeListState.PrizesEmpty -> {
                    fragment.showHeader = false
                    fragment.loadPrizes()
                }
                is PrizeListState.OtherPrizesLoaded -> {
                    // The flag and prizeAdapter are filled first because setupRecyclerView runs
                    // right after them.
                    fragment.useSimpleAdapter = false
                    val items = state.items
                    with(fragment.prizeAdapter) {
                        prizes.clear()
                        prizes.addAll(items)
                        notifyDataSetChanged()
                    }
                    fragment.setupRecyclerView()
                }
                PrizeListState.OtherPrizesEmpty -> {
                    // With no other prizes the simple adapter is chosen and the header is hidden,
                    // even if an earlier PrizesLoaded turned it on.
                    fragment.useSimpleAdapter = true
                    fragment.showHeader = false
                    fragment.setupRecyclerView()
                }
                else -> {}
            }
        }
    }
}
