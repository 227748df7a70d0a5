/*
 * Defers fetching the available payment methods: each call reads the current auth token and passes
 * it, with the stored id, to the payment method repository.
 */
package paymentmethods

import java.util.concurrent.Callable

import io.reactivex.Single
import com.velrevo.domain.models.changePaymentMethod.PaymentMethod

class ChangePaymentMethodCallable(private val dependencies: PaymentMethodRepositories, private val paymentMethodId: Long) : Callable<Single<List<PaymentMethod>>> {

    override fun call(): Single<List<PaymentMethod>> = dependencies.userPaymentMethodsRepository.getPaymentMethods(
            paymentMethodId, dependencies.tokenRepository.getAuthToken()
    )
}
