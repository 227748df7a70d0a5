/*
 * Validates the app version for a country, given as a header, and deserializes the reply into a
 * single VersionResponse wrapper.
 */
package app.network.api2

import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.splash.VersionResponse
import io.reactivex.Single as q_2
import retrofit2.http.GET
import retrofit2.http.Header

interface VersionValidationApi {

    @GET("3.1/configuration/validate-version")
    fun validateVersion(
        @Header("X-Velrevo-Country") countryCode: String
    ): q_2<ServerResponseApiV3Single<VersionResponse>>
}
