/*
 * Contract for editing a payment method by its id. The request model may be null, and the response
 * arrives as a single RxJava emission.
 */
package app.helpcenter

import com.velrevo.domain.models.helpcenter.EditPaymentMethodRequestModel
import com.velrevo.domain.models.helpcenter.EditPaymentMethodResponse
import io.reactivex.Single

interface PaymentMethodRepository {
    fun editPaymentMethod(
            paymentMethodId: String,
            editPaymentMethodRequestModel: EditPaymentMethodRequestModel?
    ): Single<EditPaymentMethodResponse>
}
