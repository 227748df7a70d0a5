/*
 * Unwraps a server response into its CreditsResponse payload for flatMap. A true status with
 * non-null data gives a success Single. A true status with null data fails with
 * ResponseDataNullException, and a false status fails with ResponseStatusFalseException.
 */
package app.usecases

import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.credits.CreditsResponse
import com.velrevo.domain.models.ResponseDataNullException
import com.velrevo.domain.models.ResponseStatusFalseException
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

internal class CreditsResponseMapper(owner: CreditsDependencies) : e_2<ServerResponseApiV2<*>, q_2<CreditsResponse>> {

    override fun apply(response: ServerResponseApiV2<*>): q_2<CreditsResponse> {
        if (response.status) {
            val data = response.data as CreditsResponse?
            return if (data != null) q_2.just(data) else q_2.error<CreditsResponse>(ResponseDataNullException())
        }
        return q_2.error<CreditsResponse>(ResponseStatusFalseException())
    }
}
