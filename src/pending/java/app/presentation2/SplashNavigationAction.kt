/*
 * Chooses the splash path. Guests, or users who already have an address selected, go straight to
 * privacy policy validation; logged-in users without one load their addresses through the splash
 * handlers first.
 */
package app.presentation2

import io.reactivex.functions.Action as a_2

class SplashNavigationAction(private val viewModel: SplashViewModel) : a_2 {
    override fun run() {
        val loggedIn = viewModel.userUC.isLoggedIn()
        if (!loggedIn || viewModel.anyAddressSelectedUC.hasAnyAddressSelected()) {
            viewModel.validatePrivacyPolicy()
        } else {
            viewModel.myAddressUC
                .getMyAddresses()
                .applySchedulers()
                .subscribe(
                    SplashAddressLoadedActionHandler(viewModel),
                    SplashAddressErrorHandler(viewModel)
                )
                .also { viewModel.addDisposable(it) }
        }
    }
}
