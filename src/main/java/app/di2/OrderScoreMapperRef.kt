/*
 * Adapts CartRemoteSource into a function type that maps a list-shaped ResponseJsonApiList, not a
 * single ResponseJsonApi, to an OrderScoreResponse through mapToDomainOrderScore.
 */
package app.di2

import app.checkout.mapping.CartRemoteSource
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.domain.models.orderScore.OrderScoreResponse

class OrderScoreMapperRef(private val mapper: CartRemoteSource) : (ResponseJsonApiList) -> OrderScoreResponse {
    override fun invoke(p1: ResponseJsonApiList): OrderScoreResponse = mapper.mapToDomainOrderScore(p1)
}
