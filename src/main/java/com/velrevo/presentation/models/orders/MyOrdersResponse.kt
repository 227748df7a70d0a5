/*
 * Pairs a list of MyOrder entries with their pagination data.
 */
package com.velrevo.presentation.models.orders

import com.velrevo.presentation.models.PaginationModel

data class MyOrdersResponse(
    val orders: List<MyOrder>,
    val pagination: PaginationModel
)
