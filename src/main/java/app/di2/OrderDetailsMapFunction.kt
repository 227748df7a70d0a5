/*
 * Adapts OrderDetailsMapper into a function from a single-item v3 server response wrapping an
 * OrderDetailResponse to presentation OrderDetails, delegating all work to mapFrom.
 */
package app.di2

import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.orderdetails.OrderDetailsMapper
import com.velrevo.data.dtos.OrderDetailResponse
import com.velrevo.presentation.models.OrderDetails

@Suppress("ClassName")
class OrderDetailsMapFunction(private val mapper: OrderDetailsMapper) : (ServerResponseApiV3Single<OrderDetailResponse>) -> OrderDetails {

    override fun invoke(orderDetails: ServerResponseApiV3Single<OrderDetailResponse>) = mapper.mapFrom(orderDetails)
}
