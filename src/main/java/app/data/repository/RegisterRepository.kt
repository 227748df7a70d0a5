/*
 * Registers a user through the register API and turns the reply into a Login.
 */
package app.data.repository

import app.contracts.RegistrationService
import app.json.after as compose
import app.network.api2.RegisterApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.register.RegisterRequest
import com.velrevo.domain.models.login.Login
import io.reactivex.Single as q_2

internal data class RegisterRepositoryImpl(
    private val registerApi: RegisterApi,
    private val mapJsonApi: (
        ServerResponseSingleWithRelationships<*, *>
    ) -> ResponseJsonApi,
    private val mapLogin: (ResponseJsonApi) -> Login
) : RegistrationService {
    override fun registerUser(registerRequest: RegisterRequest): q_2<Login> {
        return registerApi.register(registerRequest).map {
            (mapLogin compose mapJsonApi)(it)
        }
    }
}
