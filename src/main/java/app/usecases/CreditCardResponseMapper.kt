/*
 * Turns a card server response into a Single holding its data when status is true and data is
 * present, and an error otherwise.
 */
package app.usecases

import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.domain.models.ResponseDataNullException
import com.velrevo.domain.models.ResponseStatusFalseException
import io.reactivex.Single as q_2

class CreditCardResponseMapper<T, R>(useCase: MyCardsUseCase) : io.reactivex.functions.Function<T, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        // Unchecked cast; an input of any other type throws ClassCastException here.
        val response = t as ServerResponseApiV2<CreditCard>
        return (
            if (response.status) {
                response.data?.let { q_2.just(it) }
                    ?: q_2.error<Exception?>(ResponseDataNullException())
            } else {
                // A false status fails whatever data holds.
                q_2.error<Exception?>(ResponseStatusFalseException())
            }
            ) as R
    }
}
