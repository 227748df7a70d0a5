/*
 * Posts Finished to navigationState when the preferences load is subscribed and ignores the value
 * it receives.
 */
package app.account3

import app.state.NavigationResult

class PrizesLoadingStartConsumer<T>(
    val viewModel: CheckoutViewModel
) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        viewModel.navigationState.postValue(NavigationResult.Finished)
    }
}
