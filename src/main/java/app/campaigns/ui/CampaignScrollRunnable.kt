/*
 * Resets the product row at the given adapter position through updateCartQuantity with an offset
 * of 0. It is skipped when that row has no view holder.
 */
package app.campaigns.ui

import com.velrevo.presentation.views.fragments.campaigns.CampaignDetailFragment

class CampaignScrollRunnable(private val fragment: CampaignDetailFragment, private val position: Int) : Runnable {
    override fun run() {
        val viewHolder = fragment.binding!!.rcvProductsWithTag.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) fragment.productsPresenter.updateCartQuantity(0, position, viewHolder)
    }
}
