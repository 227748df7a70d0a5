/*
 * Handles app start-up checks. It asks the version validation API about the app version for a
 * country code, and reads or writes a first-access flag in phone verification preferences. Each
 * call goes straight to the API or the preferences.
 */
package app.data.repository

import app.contracts.AppVersionService
import app.network.api2.VersionValidationApi
import app.prefs2.PhoneVerificationPrefs
import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.splash.VersionResponse
import io.reactivex.Single as q_2

class AppInitRepository(
    private val initialInfoApi: VersionValidationApi,
    private val otherPreferences: PhoneVerificationPrefs
) : AppVersionService {

    override fun getAppVersion(
        countryCode: String
    ): q_2<ServerResponseApiV3Single<VersionResponse>> = initialInfoApi.validateVersion(countryCode)

    override fun setFirstAccessApp(isFirstTime: Boolean) {
        otherPreferences.saveFirstTimeAccess(isFirstTime)
    }

    override fun getFirstAccessApp(): Boolean = otherPreferences.firstAppAccess
}
