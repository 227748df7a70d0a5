/*
 * After a login succeeds, accepts the privacy policy with schedulers applied. GarreTroFragment
 * handles success, CheckoutErrorConsumer handles failure, and the subscription is registered
 * through addDisposable.
 */
package app.account3

import app.presentation.ViewModelUtils
import com.velrevo.domain.models.login.Login
import io.reactivex.functions.Consumer as d_2

class LoginSuccessConsumer<T> (
    private val viewModel: RegisterViewModel
) : d_2<T> {

    override fun accept(t: T) {
        t as Login

        viewModel.addDisposable(ViewModelUtils.applySchedulers(viewModel.userPrivacyPolicyUC.acceptPrivacyPolicy())
            .subscribe(
                GarreTroFragment(viewModel),
                CheckoutErrorConsumer(viewModel)
            )
        )
    }

}
