package paymentmethods

import java.util.concurrent.Callable

import io.reactivex.Single

class ChangePaymentMethodCallable(private val dependencies: PaymentMethodRepositories, private val paymentMethodId: Long) : Callable<Single<ChangePaymentMethod>> {

    /**
     * The auth token is read when call runs, not when this object is built.
     */
    override fun call(): Single<ChangePaymentMethod> = dependencies.userPaymentMethodsRepository.getPaymentMethods(
            paymentMethodId, dependencies.tokenRepository.getAuthToken()
    )
}
