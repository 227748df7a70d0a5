/*
 * Bundles the help center service, the auth token store and the prize settings, whose active flag
 * HelpCenterMenuMapper reads.
 */
package app.usecases

import app.prizes.config.PrizeSettings
import app.contracts.AuthTokenStore
import app.contracts.HelpCenterService

class HelpCenterDependencies(
    val helpCenterRepository: HelpCenterService,
    val tokenRepository: AuthTokenStore,
    val remoteConfigRepository: PrizeSettings
)
