/*
 * Loads the user's saved credit cards and converts any failure into one of the app's own
 * exceptions. A ClientException that carries a GeneralError becomes a MessageException with that
 * error's detail. Every other failure becomes EmptyException.
 */
package app.usecases

import app.error.exception.ClientException
import com.velrevo.data.models.errors.GeneralError
import com.velrevo.domain.models.creditCard.CreditCardData
import app.contracts.AuthTokenStore
import app.contracts.CreditCardListService
import app.exception.EmptyException
import app.exception.MessageException
import java.util.concurrent.Callable
import io.reactivex.Single as q_2
import app.auth.retry.retryWithUpdatedToken

class CreditCardsUseCase(
	val creditCardsRepository: CreditCardListService,
	val tokenRepository: AuthTokenStore,
) {

	fun getCreditCards(): q_2<List<CreditCardData>> {
		// defer runs the Callable at each subscription, so the token is read then and not when the
		// Single is built; a resubscription reads it again.
		return q_2.defer(Callable { creditCardsRepository.getCreditCardList(tokenRepository.getAuthToken()) })

			 .retryWithUpdatedToken(tokenRepository)


			 .onErrorResumeNext m@{ error ->
				 if (error is ClientException) {
					 // Only the first GeneralError in the list counts; any later ones are ignored.
					 val err = error.errors
						 .firstOrNull { api -> api is GeneralError }

					 return@m when (err) {
						 is GeneralError -> q_2.error(MessageException(err.detail))
						 else -> q_2.error(EmptyException)
					 }
				 }

				 // Failures that are not client errors lose their cause here.
				 q_2.error(EmptyException)
			 }
	}
}
