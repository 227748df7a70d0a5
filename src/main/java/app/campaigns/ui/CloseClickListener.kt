/*
 * Closes the hosting activity on click, and does nothing if the fragment has no activity.
 */
package app.campaigns.ui

import android.view.View
import com.velrevo.presentation.views.fragments.campaigns.CampaignPrizeFragment

class CloseClickListener(private val fragment: CampaignPrizeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.finish()
    }
}
