/*
 * On any error, discards the throwable and resets the credits state to Idle.
 */
package app.account3

import app.state.CreditsState
import io.reactivex.functions.Consumer

internal class CreditsErrorConsumer(private val viewModel: CreditsViewModel) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        viewModel.creditsState.value = CreditsState.Idle
    }
}
