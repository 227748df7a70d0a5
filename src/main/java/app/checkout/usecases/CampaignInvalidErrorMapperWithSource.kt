/*
 * Performs the same conversion as the Completable mapper but returns the failure as a Single, so
 * it fits a chain that expects a Single. Non-business throwables and BusinessExceptions without
 * errors both become EmptyException.
 */
package app.checkout.usecases

import app.campaign.CampaignInvalidException
import app.error.exception.BusinessException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.CampaignInvalidError
import io.reactivex.functions.Function as Mapper
import io.reactivex.Single as SingleResult

class CampaignInvalidErrorMapperWithSource<T, R>(val holder: DeliveryTimesDependencies) : Mapper<Throwable, SingleResult<*>> {
    override fun apply(exception: Throwable): SingleResult<*> {
        val error = when {
            exception is BusinessException -> {
                // Every API error is mapped; the last one is the one emitted
                var mapError: Throwable = EmptyException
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

        // Any is given explicitly as the type argument, and the result is exposed only as
        // Single<*>, so no caller sees a value type.
        return SingleResult.error<Any>(error)
    }
}
