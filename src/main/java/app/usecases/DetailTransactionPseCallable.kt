/*
 * Fetches one PSE transaction by id, reading the auth token when call runs rather than at
 * construction, and returns the result cast unchecked to V.
 */
package app.usecases

import java.util.concurrent.Callable

class DetailTransactionPseCallable<V>(
		val detailTransactionPseUseCase: DetailTransactionPseUseCase,
		val transactionId: Long
) : Callable<V> {
	@Suppress("UNCHECKED_CAST")
	override fun call(): V {
		return detailTransactionPseUseCase.detailTransactionPseRepository.getPseTransaction(
				transactionId,
				detailTransactionPseUseCase.tokenRepository.getAuthToken()
		) as V
	}
}
