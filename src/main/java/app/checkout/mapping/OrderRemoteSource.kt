/*
 * Casts the attributes to SaveScoreResponse, so another class throws ClassCastException, and
 * carries over only the rating.
 */
package app.checkout.mapping

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.orderScore.SaveScoreResponse
import com.velrevo.domain.models.orderScore.SaveOrderResponse

/** Maps the answer of a saved order score (SaveScoreResponse) into the domain answer. */
class OrderRemoteSource {
    fun mapToDomainSaveScore(from: ResponseJsonApi): SaveOrderResponse =
        SaveOrderResponse((from.attributes as SaveScoreResponse).rating)
}
