/*
 * Holds the token store and the PSE transaction service that DetailTransactionPseCallable reads.
 */
package app.usecases

import app.contracts.AuthTokenStore
import app.contracts.PseTransactionService

class DetailTransactionPseUseCase(
		val tokenRepository: AuthTokenStore,
		val detailTransactionPseRepository: PseTransactionService
)
