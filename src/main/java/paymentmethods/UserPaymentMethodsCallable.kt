/*
 * Defers fetching the user's credit cards: each call reads the auth token at that moment and
 * passes it, with the stored payment method id, to the repository.
 */
package paymentmethods

import java.util.concurrent.Callable

import io.reactivex.Single
import com.velrevo.domain.models.changePaymentMethod.UserCreditCard

class UserPaymentMethodsCallable(private val dependencies: PaymentMethodRepositories, private val paymentMethodId: Long) : Callable<Single<List<UserCreditCard>>> {

    override fun call(): Single<List<UserCreditCard>> = dependencies.userPaymentMethodsRepository.getUserCreditCards(
            paymentMethodId, dependencies.tokenRepository.getAuthToken()
    )
}
