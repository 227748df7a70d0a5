package app.deliverytime

import app.checkout.data.CreditsStore
import app.contracts.AuthTokenStore

/**
 * Groups the credits store and token store passed to the credits handler.
 */
class CreditsDependencies(
    val creditsRepository: CreditsStore,
    val tokenRepository: AuthTokenStore
)
