/*
 * Pairs a list of OrdersStore entries with their pagination data.
 */
package com.velrevo.presentation.models.ordersStore

import com.velrevo.presentation.models.PaginationModel

data class OrdersStoreResponse(
    val orders: List<OrdersStore>,
    val pagination: PaginationModel
)
