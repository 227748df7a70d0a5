/*
 * Posts Loading to the credits state, and postValue allows this call from any thread.
 */
package app.account3

import app.state.CreditsState
import io.reactivex.functions.Consumer

internal class CreditsLoadingConsumer(private val viewModel: CreditsViewModel) : Consumer<Any> {

    override fun accept(t: Any) {
        viewModel.creditsState.postValue(CreditsState.Loading)
    }
}
