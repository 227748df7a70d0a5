/*
 * Converts an upstream failure into a failed Completable carrying a checkout exception. For a
 * BusinessException, campaign errors get their source converted by the holder's mapCampaignInvalid
 * function, and other errors keep only their detail text.
 */
package app.checkout.usecases

import app.campaign.CampaignInvalidException
import app.error.exception.BusinessException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.CampaignInvalidError
import io.reactivex.functions.Function as Mapper
import io.reactivex.Completable as CompletableResult

class CampaignInvalidErrorMapper<T, R>(val holder: DeliveryTimesDependencies) : Mapper<Throwable, CompletableResult> {
    override fun apply(exception: Throwable): CompletableResult {
        val error = when {
            exception is BusinessException -> {
                // Every API error is mapped; the last one is the one emitted
                var mapError: Throwable = EmptyException
                // An empty errors list leaves EmptyException; for errors [campaign, other] the
                // emitted error is a MessageException with the second error's detail.
                for (it in exception.errors) {
                    mapError = when (it) {
                        is CampaignInvalidError -> CampaignInvalidException(it.id, it.detail, holder.mapCampaignInvalid(it.source))
                        else -> MessageException(it.detail)
                    }
                }
                mapError
            }
            else -> EmptyException
        }
        return CompletableResult.error(error)
    }
}
