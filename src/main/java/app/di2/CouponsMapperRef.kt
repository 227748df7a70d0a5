/*
 * Converts a JSON:API coupon response into a domain CouponsResponse by copying the type and amount
 * from its attributes.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.promotionalCodes.CouponsAttributes
import com.velrevo.domain.models.promotionalCodes.CouponsResponse
import coupons.CouponsMapper

/** Reference to mapCouponsResponseToDomain bound to CouponsMapper */
class CouponsMapperRef(private val m: CouponsMapper) :
    Function1<ResponseJsonApi, CouponsResponse> {
    override fun invoke(input: ResponseJsonApi): CouponsResponse {
        // The cast throws ClassCastException when the response carries any other attributes type.
        val attrs = input.attributes as CouponsAttributes
        return CouponsResponse(
            type = attrs.type,
            amount = attrs.amount
        )
    }
}
