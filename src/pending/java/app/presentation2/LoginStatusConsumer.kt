/*
 * Ignores its Boolean and loads the user on the shared schedulers, passing the result to splash
 * navigation or ErrorConsumer2 and registering the subscription.
 */
package app.presentation2

import io.reactivex.functions.Consumer
import app.presentation.applySchedulers

class LoginStatusConsumer(
    private val viewModel: SplashViewModel
) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        viewModel.userUC.getUser()
            .applySchedulers()
            .subscribe(SplashNavigationAction(viewModel), ErrorConsumer2(viewModel))
            .run(viewModel::addDisposable)
    }
}
