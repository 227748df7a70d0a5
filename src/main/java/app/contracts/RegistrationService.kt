/*
 * Registers a user from a request and returns the same Login type that sign-in returns.
 */
package app.contracts

import com.velrevo.data.models.register.RegisterRequest
import com.velrevo.domain.models.login.Login
import io.reactivex.Single as q_2

interface RegistrationService {
    fun registerUser(registerRequest: RegisterRequest): q_2<Login>
}
