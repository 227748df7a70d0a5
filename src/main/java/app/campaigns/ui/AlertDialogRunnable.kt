/*
 * Hides the campaign detail fragment's loading indicator when run, so posting it to a view delays
 * that step.
 */
package app.campaigns.ui

import com.velrevo.presentation.views.fragments.campaigns.CampaignDetailFragment
import loading.LoadingHelper

class AlertDialogRunnable(private val fragment: CampaignDetailFragment) : Runnable {
    override fun run() {
        LoadingHelper.hideLoading(fragment)
    }
}
