/*
 * Unwraps a server response into its credits payload. A failed status or missing data becomes a
 * typed error Single.
 */
package app.deliverytime

import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.credits.CreditsResponse
import com.velrevo.domain.models.ResponseDataNullException
import com.velrevo.domain.models.ResponseStatusFalseException
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleJust

internal class CreditsResponseMapper(
    creditsRepositories: CreditsDependencies
) : Function<ServerResponseApiV2<*>, Single<CreditsResponse>> {

    override fun apply(v: ServerResponseApiV2<*>): Single<CreditsResponse> {
        // Status is checked first, so a false status gives ResponseStatusFalseException even when
        // data is present. A true status with null data gives ResponseDataNullException, and
        // non-null data of another type fails the cast.
        return if (v!!.status) {
            val data = v.data as CreditsResponse?
            if (data != null) SingleJust(data) else Single.error(ResponseDataNullException())
        } else {
            Single.error(ResponseStatusFalseException())
        }
    }
}
