/*
 * Groups an id, title, score type string and an OrderScoreOptionModel.
 */
package com.velrevo.domain.models.orderScore

data class OrderScoreModel(
    val id: String,
    val title: String,
    val typeScore: String,
    val options: OrderScoreOptionModel,
)
