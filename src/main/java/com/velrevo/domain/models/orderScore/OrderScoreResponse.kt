/*
 * Wraps a list of OrderScoreModel entries into a single value.
 */
package com.velrevo.domain.models.orderScore

data class OrderScoreResponse(
    val orderScoreList: List<OrderScoreModel>
)
