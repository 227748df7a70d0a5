/*
 * Holds one page of store orders together with the pagination data returned alongside it.
 */
package com.velrevo.domain.models.ordersStore

import com.velrevo.domain.models.PaginationModel

data class OrdersStoreResponse(
    val orders: List<OrdersStore>,
    val pagination: PaginationModel
)
