package app.account3

import app.state.CreditsState
import io.reactivex.functions.Consumer

internal class CreditsListConsumer(private val viewModel: CreditsViewModel) : Consumer<List<Any>> {

    override fun accept(t: List<Any>) {
        // value (setValue) must be called on the main thread.
        viewModel.creditsState.value = CreditsState.History(t)
    }
}
