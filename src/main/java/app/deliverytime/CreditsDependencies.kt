package app.deliverytime

import app.checkout.data.CreditsStore
import app.contracts.AuthTokenStore

/**
 * Groups the credits store and token store passed to the credits handler.
 */
class CreditsDependencies(
    val creditsRepository: CreditsStore,
    val tokenRepository: AuthTokenStore
) {
    /** Keeps the credits amount the user applies to the order. */
    fun applyCredits(credits: String) = creditsRepository.setCreditsCode(credits)

    /** Whether the order is paid in part with the user's credits. */
    fun setUseCredits(useCredits: Boolean) = creditsRepository.setCreditsEnabled(useCredits)
}
