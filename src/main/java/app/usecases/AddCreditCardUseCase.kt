/*
 * Adds a credit card. It first sets the request's city id and fills a blank holder address or
 * phone from the checkout address and user data, then sends the request with the stored auth
 * token. The call goes through retryWithUpdatedToken with the same token store, and every error
 * left after that is mapped. A business error carrying a CreditCardInvalidError becomes a
 * MessageException with that error's detail, and anything else becomes EmptyException.
 */
package app.usecases

import app.auth.retry.retryWithUpdatedToken
import app.contracts.CreditCardAddService as AddCreditCardRepository
import app.contracts.AuthTokenStore as AuthTokenProvider
import app.contracts.CheckoutAddressService as CheckoutAddressProvider
import app.contracts.UserSessionData as UserDataRepository
import app.error.exception.BusinessException
import app.exception.EmptyException
import app.exception.MessageException
import app.store.repository.QuantityProvider as CityIdProvider
import com.velrevo.data.models.errors.CreditCardInvalidError
import com.velrevo.domain.models.creditCard.AddCreditCardData
import com.velrevo.domain.models.creditCard.CreditCardData
import io.reactivex.Single as q_2
import java.util.concurrent.Callable

class AddCreditCardUseCase(
    val addCreditCardRepository: AddCreditCardRepository,
    val tokenRepository: AuthTokenProvider,
    val cityIdRepository: CityIdProvider,
    val addressRepository: CheckoutAddressProvider,
    val userRepository: UserDataRepository
) {

    fun addCreditCard(addCreditCardRequest: AddCreditCardData): q_2<CreditCardData> {
        // Deferred so that filling the request and reading the token happen on each subscription,
        // not when addCreditCard is called.
        return q_2.defer<CreditCardData>(Callable {
            // Mutates the caller's request object in place, so it keeps the city id and holder
            // defaults afterwards.
            addCreditCardRequest.apply {
                cityId = cityIdRepository.quantity
                holder.apply {
                    if (address.isEmpty()) {
                        // With no checkout address, the field becomes an empty string.
                        address = addressRepository.getCheckoutAddress()?.name.orEmpty()
                    }
                    if (phone.isEmpty()) {
                        phone = userRepository.getPhone()
                    }
                }
            }
            addCreditCardRepository.addCreditCard(
                tokenRepository.getAuthToken(),
                addCreditCardRequest
            )
        })
            .retryWithUpdatedToken(tokenRepository).onErrorResumeNext { exception: Throwable ->
                when (exception) {
                    is BusinessException -> {
                        val error =
                            exception.errors
                                .find { it is CreditCardInvalidError }
                                ?.let { MessageException(it.detail) }
                                ?: EmptyException
                        q_2.error<CreditCardData>(error)
                    }
                    else -> q_2.error<CreditCardData>(EmptyException)
                }
            }
    }
}
