/*
 * Declares two lookups keyed by user id and token, each delivering one list of credit cards or
 * payment methods.
 */
package app.payment3

import com.velrevo.domain.models.changePaymentMethod.PaymentMethod
import com.velrevo.domain.models.changePaymentMethod.UserCreditCard
import io.reactivex.Single as q_2

interface PaymentMethodRepository {
    fun getUserCreditCards(userId: Long, token: String): q_2<List<UserCreditCard>>

    fun getPaymentMethods(userId: Long, token: String): q_2<List<PaymentMethod>>

}
