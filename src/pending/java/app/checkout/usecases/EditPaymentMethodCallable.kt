/*
 * Builds a payment-method edit request from the constructor values when called, sends it with the
 * current auth token, and returns the repository result after passing it through
 * retryWithUpdatedToken.
 */
package app.checkout.usecases

import app.auth.retry.retryWithUpdatedToken
import com.velrevo.domain.models.helpcenter.EditPaymentMethodRequestModel
import java.util.concurrent.Callable

class EditPaymentMethodCallable<V: Any>(val holder: EditPaymentMethodDependencies,
                                        val products: List<Any>,
                                        val useCoupon: Boolean,
                                        val creditCard: EditPaymentMethodRequestModel.CreditCardModel,
                                        val couponCode: String,
                                        val paymentMethodId: String) : Callable<Any?> {
    override fun call(): Any? {
        val editPaymentMethod = EditPaymentMethodRequestModel(products, useCoupon, creditCard, couponCode, paymentMethodId)
        // The token is read here, at call time, so each call sends the token that is current at
        // that moment.
        val result = holder.editPaymentMethodRepository.editPaymentMethod(holder.tokenRepository.authToken, editPaymentMethod)
        return retryWithUpdatedToken(result, holder.tokenRepository)
    }
}
