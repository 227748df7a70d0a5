/*
 * Reacts to a boolean status for the campaign view model. On true it checks campaign status for
 * the session's user on the io scheduler, observed on the main thread. BooleanStateConsumer turns
 * the results into Loading or Idle, and errors reset the state to Idle. On false it sets Failed.
 */
package app.prizes

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import state.GiftState

internal class CampaignStatusConsumer(
  private val viewModel: CampaignViewModel
) : Consumer<Boolean> {

    override fun accept(status: Boolean) {
        if (status) {
            // Disposing first keeps only one subscription in campaignDisposable, which
            // checkPrizesCampaigns also replaces.
            viewModel.campaignDisposable?.dispose()
            viewModel.campaignDisposable = viewModel
                .jalvoDexUC
                .campaignRepository
                .checkCampaignStatus(userId = viewModel.jalvoDexUC.sessionDefinitions.userId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    BooleanStateConsumer(viewModel),
                    ErrorStateConsumer(viewModel),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        } else {
            viewModel._campaignsState.value = GiftState.Failed
        }
    }
}
