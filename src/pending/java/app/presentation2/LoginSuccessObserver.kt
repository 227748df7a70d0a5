/*
 * On each item, which it ignores, fetches the privacy policy through
 * ViewModelUtils.applySchedulers. Success goes to NavigationRunnable2 and errors to ErrorConsumer,
 * and the subscription is added to the view model.
 */
package app.presentation2

import app.presentation.ViewModelUtils

class LoginSuccessObserver<T>(private val viewModel: LoginViewModel) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        val d = ViewModelUtils.applySchedulers(
            viewModel.userPrivacyPolicyUC.fetchPrivacyPolicy()
        ).subscribe(NavigationRunnable2(viewModel), ErrorConsumer(viewModel))
        viewModel.addDisposable(d)
    }
}
