/*
 * Side-effect consumer that hands each emitted Login to the owner's saveLogin.
 */
package app.usecases

import com.velrevo.domain.models.login.Login

internal class LoginAcceptor(private val owner: LoginUseCase) : io.reactivex.functions.Consumer<Login> {

    override fun accept(login: Login) {
        owner.saveLogin(login)
    }
}
