/*
 * Presents ContactFactory's mapToDomainOrderStatusResponse as a function from ResponseJsonApi to
 * OrderStatus, so the conversion can be injected or passed as a plain value.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.orderStatus.OrderStatus
import orderstatus.ContactFactory

@Suppress("FunctionName", "ObjectPropertyName", "LocalVariableName", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
internal class OrderStatusMapperFunction(private val `$receiver`: ContactFactory) : (ResponseJsonApi) -> OrderStatus {
    override fun invoke(p1: ResponseJsonApi): OrderStatus = `$receiver`.mapToDomainOrderStatusResponse(p1)
}
