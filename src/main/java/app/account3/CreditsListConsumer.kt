/*
 * Sets each received credits history list as a History state through setValue, so it must run on
 * the main thread.
 */
package app.account3

import app.state.CreditsState
import com.velrevo.domain.models.CreditsHistoryItem
import io.reactivex.functions.Consumer

internal class CreditsListConsumer(private val viewModel: CreditsViewModel) : Consumer<List<CreditsHistoryItem>> {

    override fun accept(t: List<CreditsHistoryItem>) {
        viewModel.creditsState.value = CreditsState.History(t)
    }
}
