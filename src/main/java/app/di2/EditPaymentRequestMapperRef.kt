/*
 * Converts a domain EditPaymentMethodRequestModel into the EditPaymentMethodRequest data shape,
 * copying each field across in constructor order.
 */
package app.di2

import com.velrevo.data.models.helpcenter.EditPaymentMethodRequest
import com.velrevo.domain.models.helpcenter.EditPaymentMethodRequestModel
import helpcenter.EditPaymentMethodMapper

/*
** Located on package 'app.di2'
*/
class EditPaymentRequestMapperRef(private val receiver: EditPaymentMethodMapper) :
  Function1<EditPaymentMethodRequestModel, EditPaymentMethodRequest> {
    override operator fun invoke(input: EditPaymentMethodRequestModel): EditPaymentMethodRequest {
        return EditPaymentMethodRequest(
                input.campaignPrizesIds, input.confirm, input.creditCard?.let {
            EditPaymentMethodRequest.CreditCard(it.id, it.installments)
        }, input.paymentMethod, input.reference
        )
    }
}
