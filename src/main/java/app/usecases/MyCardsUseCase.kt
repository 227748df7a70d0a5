/*
 * Holds the card fetch service and the token store that MyCardsCallable reads.
 */
package app.usecases

import app.contracts.AuthTokenStore as AuthTokenProvider
import app.contracts.CreditCardFetchService as CreditCardFetchRepository

class MyCardsUseCase(
    val myCardsRepository: CreditCardFetchRepository,
    val tokenRepository: AuthTokenProvider
)
