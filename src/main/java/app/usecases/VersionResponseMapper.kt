/*
 * Unwraps the version payload from a v3 single-item response for
 * InitialConfigUseCase.validateVersion. The cast throws on any other attribute type.
 */
package app.usecases

import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.splash.VersionResponse

object VersionResponseMapper: io.reactivex.functions.Function<ServerResponseApiV3Single<VersionResponse>, VersionResponse> {

    override fun apply(apiResponse: ServerResponseApiV3Single<VersionResponse>): VersionResponse {
        return apiResponse.data.attributes as VersionResponse
    }
}
