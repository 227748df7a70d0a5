/*
 * Handles a login result: a Login with a non-blank phone and a non-empty validation date goes on
 * to the privacy-policy check, otherwise the Facebook state becomes Hidden. updateSelectedAddress
 * runs for every value, Login or not.
 */
package app.presentation2

import app.rx.Consumer2
import app.state.ReturnState
import com.velrevo.domain.models.login.Login

class PhoneCheckConsumer<T>(val owner: LoginOwner) : Consumer2<Any?> {
    override fun accept(o: Any?) {
        if (o is Login) {
            val login = o
            when (login.phone.trim().length != 0 && !login.phoneValidatedDate.isNullOrEmpty()) {
                true -> LoginViewModel.checkPrivacyPolicy(owner.viewModel, 2)
                false -> owner.viewModel.stateLoginFacebook.value = ReturnState.Hidden.instance
            }
        }
        LoginViewModel.updateSelectedAddress(owner.viewModel, o)
    }
}
