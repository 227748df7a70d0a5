/*
 * Maps a JSON:API resource whose attributes are PaymentStateAttributesResponse into a domain
 * PaymentState.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.orderdetails.PaymentStateAttributesResponse
import com.velrevo.domain.models.orderDetails.PaymentState

/*
** Located on package 'app.di2'
*/
class PaymentStateMapperRef :
  Function1<ResponseJsonApi, PaymentState> {
    override operator fun invoke(input: ResponseJsonApi): PaymentState {
        // The cast throws if the attributes are of another type; a null value becomes 0.0 in the
        // result.
        val other = input.attributes as PaymentStateAttributesResponse
        return PaymentState(
                other.alert, other.description, other.paymentStatus,
                other.paymentStatusType, other.title,
                other.value ?: 0.0
        )
    }
}
