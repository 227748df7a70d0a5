/*
 * Models an included order resource whose attributes class declares no fields, so only id and type
 * carry data.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi

data class OrderIncluded(
    override val id: String,
    override val type: String,
    override val attributes: OrderAttributes
) : IncludedResponseJsonApi<OrderIncluded.OrderAttributes> {
    class OrderAttributes
}
