/*
 * Exposes MyOrdersMapper.mapToOrderDomain as a Function1 over list responses and adds no logic of
 * its own.
 */
package app.di2

import app.credits.MyOrdersMapper
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.domain.models.orders.MyOrdersResponse

class MapToOrderDomain(private val receiver: MyOrdersMapper) : Function1<ResponseJsonApiList, MyOrdersResponse> {
    public override operator fun invoke(p1: ResponseJsonApiList): MyOrdersResponse = receiver.mapToOrderDomain(p1)
}
