package app.usecases

import app.contracts.AuthTokenProvider
import app.contracts.EditOrderRepository

/**
 * Holds the repositories EditOrderCallable reads.
 */
class EditOrderUseCase(
    val editOrderRepository: EditOrderRepository,
    val tokenRepository: AuthTokenProvider
)
