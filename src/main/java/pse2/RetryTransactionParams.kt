package pse2

import app.contracts.AuthTokenStore
import pse.PseRetryRepository

/**
 * Shared settings reused by every RetryTransactionCallable.
 */
class RetryTransactionParams(
        val tokenRepository: AuthTokenStore,
        val retryTransactionPseRepository: PseRetryRepository,
        val urlReceive: String
)
