/*
 * Applies the given quantity offset to the product row at the adapter position. Nothing happens
 * when that row has no bound view holder.
 */
package app.campaigns.ui

import com.velrevo.presentation.views.fragments.campaigns.CampaignDetailFragment

class CampaignOffsetScrollRunnable(
    private val fragment: CampaignDetailFragment,
    private val position: Int,
    private val offset: Int
) : Runnable {
    override fun run() {
        val viewHolder = fragment.binding!!.rcvProductsWithTag.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) fragment.productsPresenter.updateCartQuantity(offset, position, viewHolder)
    }
}
