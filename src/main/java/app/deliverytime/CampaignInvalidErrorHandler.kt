/*
 * Turns a failed delivery-days request into a retry signal when the server rejects prize
 * campaigns. A BusinessException carrying at least one CampaignInvalidError has each named
 * campaign id removed from the manager's shared campaignIds list, and the error becomes
 * PrizeUnavailableException. Every other throwable is re-emitted unchanged.
 */
package app.deliverytime

import app.error.exception.BusinessException
import app.error.exception.DomainException
import com.velrevo.data.models.errors.CampaignInvalidError
import com.velrevo.domain.models.deliverytime.Day
import domain.campaign.PrizeUnavailableException
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2
import java.util.ArrayList

class CampaignInvalidErrorHandler(private val manager: DeliveryTimesManager) :
    e_2<Throwable, q_2<List<Day>>> {

    @Throws(Exception::class)
    override fun apply(exception: Throwable): q_2<List<Day>> {
        return if (exception is DomainException) {
            if (exception is BusinessException) {
                val invalidErrors = ArrayList<CampaignInvalidError>()
                for (errorJsonApi in exception.errors) {
                    if (errorJsonApi is CampaignInvalidError) {
                        invalidErrors.add(errorJsonApi)
                    }
                }
                if (invalidErrors.isNotEmpty()) {
                    // Drop the rejected campaigns so the next retry requests without them
                    for (error in invalidErrors) {
                        manager.campaignIds?.remove(error.source.data.campaignId)
                    }
                    // If campaignIds is null the removals do nothing, but
                    // PrizeUnavailableException is still emitted, and RetryDecider retries only on
                    // that exception.
                    q_2.error(PrizeUnavailableException)
                } else {
                    q_2.error(exception)
                }
            } else {
                q_2.error(exception)
            }
        } else {
            q_2.error(exception)
        }
    }
}
