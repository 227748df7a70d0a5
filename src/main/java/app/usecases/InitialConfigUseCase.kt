package app.usecases

import app.contracts.AccessTokenProvider
import app.contracts.AppVersionService

/**
 * Holds the version service and token provider used for the initial setup.
 */
class InitialConfigUseCase(private val initialInfoRepository: AppVersionService,
                           private val countryCodeRepository: AccessTokenProvider)
