package app.usecases

import app.checkout.data.CreditsStore
import app.contracts.AuthTokenStore
import app.contracts.ReferredCreditService
import app.data.contracts.UserSession

/**
 * Bundles the credit collaborators; setUserIsGuest is a callback supplied by the creator.
 */
class CreditsDependencies(
    val menuRepository: ReferredCreditService,
    val creditsRepository: CreditsStore,
    val userRepository: UserSession,
    val tokenRepository: AuthTokenStore,
    val setUserIsGuest: () -> Unit
)
