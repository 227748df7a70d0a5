/*
 * Groups the delivery-time repository, the auth token store, and a function turning a campaign
 * error source into campaign data, shared by the delivery callables and campaign mappers.
 */
package app.checkout.usecases

import app.campaign.CampaignInvalidDataSource as CampaignInvalidData
import app.contracts.AuthTokenStore
import app.helpcenter.DeliveryTimesRepository
import com.velrevo.data.models.errors.CodeCampaignInvalidSource

class DeliveryTimesDependencies(val deliveryTimesRepository: DeliveryTimesRepository,
                                val tokenRepository: AuthTokenStore,
                                val mapCampaignInvalid: (CodeCampaignInvalidSource) -> CampaignInvalidData)
