/*
 * Maps a boolean emission onto the campaign view model's gift state: true sets Loading, false sets
 * Idle.
 */
package app.prizes

import io.reactivex.functions.Consumer
import state.GiftState

internal class BooleanStateConsumer(private val viewModel: CampaignViewModel) :
    Consumer<Boolean> {

    override fun accept(value: Boolean) {
        if (value) viewModel._campaignsState.value = GiftState.Loading
        else viewModel._campaignsState.value = GiftState.Idle
    }
}
