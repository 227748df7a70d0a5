/*
 * Adapts OrderRemoteSource into a function type that maps a ResponseJsonApi to a SaveOrderResponse
 * through mapToDomainSaveScore.
 */
package app.di2

import app.checkout.mapping.OrderRemoteSource
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.orderScore.SaveOrderResponse

class SaveScoreMapperRef(private val mapper: OrderRemoteSource) : (ResponseJsonApi) -> SaveOrderResponse {
    override fun invoke(p1: ResponseJsonApi): SaveOrderResponse = mapper.mapToDomainSaveScore(p1)
}
