package app.usecases

import app.contracts.AccessTokenProvider
import app.contracts.AppVersionService
import com.velrevo.data.models.splash.VersionResponse

/**
 * Holds the version service and token provider used for the initial setup.
 */
class InitialConfigUseCase(private val initialInfoRepository: AppVersionService,
                           private val countryCodeRepository: AccessTokenProvider) {

    /**
     * Asks the version service about this app version for the stored country code; the payload's
     * type ("optional", "force" or another) tells the caller whether to ask for an update.
     */
    fun validateVersion(): io.reactivex.Single<VersionResponse> =
        initialInfoRepository.getAppVersion(countryCodeRepository.getAccessToken().orEmpty())
            .map(VersionResponseMapper)
}
