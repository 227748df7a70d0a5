/*
 * Adapts MyOrdersMapper.mapToOrderDomain into a plain function from a JSON:API list response to a
 * domain MyOrdersResponse.
 */
package app.di2

import app.credits.MyOrdersMapper
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.domain.models.orders.MyOrdersResponse

class OrdersMapperRef(private val m: MyOrdersMapper) : Function1<ResponseJsonApiList, MyOrdersResponse> {
    override fun invoke(input: ResponseJsonApiList): MyOrdersResponse =
        m.mapToOrderDomain(input)
}
