/*
 * Holds a product id with its screen, banner, position and story context; textSearched defaults to
 * "N/A".
 */
package com.velrevo.domain.models.productOriginData

data class ProductOriginData(
    val id: Long,
    val screen: String,
    val bannerId: Int?,
    val position: Int?,
    val trade: Boolean,
    val storyId: Long?,
    val textSearched: String = "N/A",
    val priteNoId: Long?
)
