package app.repository.tasks

import app.contracts.AccessTokenProvider
import app.contracts.AuthTokenStore
import obmero.service.ObmeRoOptionService

/**
 * Groups the options service with the token sources OptionsObmeRoCall reads at call time.
 */
class OptionsObmeRoRepositories(val optionsObmeRoRepository : ObmeRoOptionService,
                                     val countryCodeRepository : AccessTokenProvider,
                                     val tokenRepository : AuthTokenStore)
