/*
 * Turns a checkout failure into a campaign-specific error when the server rejected a campaign.
 * Every other failure is passed on unchanged as an error Single.
 */
package app.deliverytime

import com.velrevo.data.models.errors.CampaignInvalidError
import app.error.exception.BusinessException
import domain.campaign.CampaignInvalidException
import io.reactivex.Single
import io.reactivex.functions.Function

class CampaignInvalidErrorMapper(source: Single<*>) : Function<Throwable, Single<Any>> {
    override fun apply(
        t: Throwable,
    ): Single<Any> {
        var output: Single<Any>
        val campaignIds: MutableList<Long> = ArrayList()

        when (t) {
            is BusinessException -> {
                // The break keeps only the first CampaignInvalidError, so campaignIds has at most
                // one id; e.g. errors [Form, CampaignInvalid(7), CampaignInvalid(9)] give [7].
                for (errorResponseJsonApi in t.errors) {
                    if (errorResponseJsonApi is CampaignInvalidError) {
                        campaignIds.add(errorResponseJsonApi.source.data.campaignId)
                        break
                    }
                }

                output = if (campaignIds.isNotEmpty()) {
                    Single.error(CampaignInvalidException(campaignIds))
                } else {
                    // A BusinessException with no campaign error is re-emitted as is.
                    Single.error(t)
                }
            }
            else -> output = Single.error(t)
        }
        return output
    }
}
