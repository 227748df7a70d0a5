/*
 * Pairs one page of orders with the pagination details describing that page.
 */
package com.velrevo.domain.models.orders

import com.velrevo.domain.models.PaginationModel

data class MyOrdersResponse(
    val orders: List<MyOrder>,
    val pagination: PaginationModel
)
