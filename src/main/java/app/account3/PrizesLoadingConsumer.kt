/*
 * Posts Finished to the checkout view model's navigationState for any value and ignores the value
 * itself.
 */
package app.account3

import app.state.NavigationResult

class PrizesLoadingConsumer<T>(
    val viewModel: CheckoutViewModel
) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        viewModel.navigationState.postValue(NavigationResult.Finished)
    }
}
