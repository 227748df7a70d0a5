/*
 * After login, confirms the privacy policy. Success continues in NavigationRunnable and failure in
 * LoginErrorConsumer, and the subscription is tracked on the view model.
 */
package app.presentation2

import app.rx.Consumer2
import app.presentation.applySchedulers

class LoginSuccessConsumer<T>(val viewModel: RegisterViewModel) : Consumer2<T> {
    override fun accept(t: T) {
        val disposable = viewModel.userPrivacyPolicyUC.confirmPolicy()
            .applySchedulers()
            .subscribe(NavigationRunnable(viewModel), LoginErrorConsumer(viewModel))
        viewModel.addDisposable(disposable)
    }
}
