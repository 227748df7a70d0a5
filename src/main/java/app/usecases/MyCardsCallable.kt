/*
 * On call, fetches the credit cards of userId, reading the auth token from the use case's token
 * store at that moment.
 */
package app.usecases

import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.data.models.common.ServerResponseApiV2
import io.reactivex.Single as q_2
import java.util.concurrent.Callable

class MyCardsCallable(
    private val useCase: MyCardsUseCase,
    private val userId: String
) : Callable<q_2<ServerResponseApiV2<CreditCard>>> {
    override fun call() =
        useCase.myCardsRepository.fetchCreditCards(userId, useCase.tokenRepository.getAuthToken())
}
