package app.data.repository

import app.contracts.ReferredCreditService
import app.prefs2.UserPreferences
import app.prefs2.UserPrefs
import com.velrevo.data.models.credits.InfoReferredCredit

/**
 * Provides credit information from a referred invitation
 */
class ReferredCreditInfoProvider(
    private val userPreferences: UserPreferences,
    private val configPreferences: UserPrefs
) : ReferredCreditService {

    /**
     * Returns the referred information of a service
     *
     * @return the info referred credit
     */
    override fun getReferredCreditInfo(): InfoReferredCredit =
        InfoReferredCredit(
            configPreferences.getReferredCredit(),
            configPreferences.getReferredByCredit(),
            userPreferences.userReferralCode,
            configPreferences.preferences.getString("shared_image_url", "") ?: "",
            configPreferences.getReferredMinimumOrderAmount().toDouble()
        )
}
