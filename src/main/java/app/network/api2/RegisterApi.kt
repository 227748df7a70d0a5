/*
 * Registers a new user and deserializes the reply into the same attribute and relationship model
 * the login calls use; non-2xx statuses arrive as HttpException errors.
 */
package app.network.api2

import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.login.LoginResponseAttributes
import com.velrevo.data.models.login.LoginResponseRelationships
import com.velrevo.data.models.register.RegisterRequest
import io.reactivex.Single as q_2
import retrofit2.http.Body
import retrofit2.http.POST

interface RegisterApi {

    @POST("3.0/register")
    fun register(
        @Body registerRequest: RegisterRequest
    ): q_2<ServerResponseSingleWithRelationships<LoginResponseAttributes, LoginResponseRelationships>>
}
