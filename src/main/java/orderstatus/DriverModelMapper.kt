/*
 * Unwraps the sign-in token from a JSON:API response into a FirebaseAuthentication.
 */
package orderstatus

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.orderStatus.FirebaseAuthenticationAttributes
import com.velrevo.domain.models.orderStatus.FirebaseAuthentication

/** Maps the responses of the order tracking (driver sign-in) into the domain. */
class DriverModelMapper {
    /**
     * The cast throws if the response's attributes are not FirebaseAuthenticationAttributes.
     */
    fun mapToDomainToken(from: ResponseJsonApi): FirebaseAuthentication =
        FirebaseAuthentication((from.attributes as FirebaseAuthenticationAttributes).token)
}
