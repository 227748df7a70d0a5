/*
 * Bundles the repositories that the credit features need and offers two reads: the user's credits
 * as a Single unwrapped by CreditsResponseMapper, and the referral credit info, read
 * synchronously.
 */
package app.usecases

import app.checkout.data.CreditsStore
import app.contracts.AuthTokenStore
import app.contracts.ReferredCreditService
import app.data.contracts.UserSession
import com.velrevo.data.models.credits.CreditsResponse
import com.velrevo.data.models.credits.InfoReferredCredit
import io.reactivex.Single

class CreditsDependencies(
    val menuRepository: ReferredCreditService,
    val creditsRepository: CreditsStore,
    val userRepository: UserSession,
    val tokenRepository: AuthTokenStore,
    val setUserIsGuest: () -> Unit
) {
    /** The user's available credits. */
    fun getUserCredits(): Single<CreditsResponse> = creditsRepository.getCredits().flatMap(CreditsResponseMapper(this))

    /** What referring a friend gives each side. */
    fun getInfoReferredCredit(): InfoReferredCredit = menuRepository.getReferredCreditInfo()!!
}
