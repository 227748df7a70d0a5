/*
 * Stores each emitted CampaignPrizeData on the fragment, where the alert and terms handlers read
 * it, and sets the progress bar from the accumulated and minimum amounts, cut to an Int.
 */
package app.campaigns.ui

import androidx.lifecycle.Observer
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import com.velrevo.presentation.views.fragments.campaigns.CampaignDetailFragment
import extensions.calculateProgressPercent

class PrizeDataObserver<T>(private val fragment: CampaignDetailFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // An unchecked cast, so a value of any other type throws ClassCastException.
        val data = value as CampaignPrizeData
        fragment.prizeData = data
        fragment.binding!!.pgbCampaignProgress.progress = calculateProgressPercent(
            data.campaignAccumulatedAmount,
            data.minimumOrderAmount,
        ).toInt()
    }
}
