/*
 * Deletes the user's account through the API to fulfil the session-clearing contract, and turns
 * the response into a Completable using the shared JSON:API parser.
 */
package app.data.repository

import app.contracts.SessionService
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.DeleteAccountApi
import io.reactivex.Completable as a_2

/**
 * Elimina la cuenta del usuario a través de la API.
 */
class DeleteAccountRepositoryImpl(
    private val deleteUserAccountApi: DeleteAccountApi,
    private val jsonMapper: ApiResponseParser
) : SessionService {

    override fun clearSession(accessToken: String): a_2 {
        // Unlike the DNI check, this passes no extra flag to the mapper, so the mapper's default
        // for that argument applies.
        return JsonApiResponseMapper.mapToResponseJsonApiCompletable(
            deleteUserAccountApi.deleteAccount(accessToken = accessToken),
            jsonMapper
        )
    }
}
