/*
 * Bundles the prize service, app config store and auth-token store handed as one holder to
 * ConfirmationOptionsCall.
 */
package app.repository.tasks

import app.contracts.AppConfigStore
import app.contracts.AuthTokenStore
import obmero.service.CampaignPrizeService

class ConfirmationRepositories(val confirmationOptionRepository : CampaignPrizeService,
                               val configRepository : AppConfigStore,
                               val tokenRepository : AuthTokenStore)
