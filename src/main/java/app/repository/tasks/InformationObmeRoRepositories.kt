/*
 * Pairs the info service with the auth-token store that InformationReceiverCall reads when it
 * runs.
 */
package app.repository.tasks

import app.contracts.AuthTokenStore
import obmero.service.ObmeRoInfoService

class InformationObmeRoRepositories(val informationObmeRoRepository : ObmeRoInfoService,
                                         val tokenRepository: AuthTokenStore)
