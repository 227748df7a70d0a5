/*
 * On any error, resets the campaign gift state to Idle rather than Failed, and ignores the
 * Throwable.
 */
package app.prizes

import io.reactivex.functions.Consumer
import state.GiftState

internal class ErrorStateConsumer(private val viewModel: CampaignViewModel) :
    Consumer<Throwable> {

    override fun accept(error: Throwable) {
        viewModel._campaignsState.value = GiftState.Idle
    }
}
