package app.usecases

import app.contracts.AuthTokenProvider
import app.contracts.CreditCardFetchRepository

/**
 * Holds the repositories MyCardsCallable reads.
 */
class MyCardsUseCase(
    val myCardsRepository: CreditCardFetchRepository,
    val tokenRepository: AuthTokenProvider
)
