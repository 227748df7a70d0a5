/*
 * Carries one product's pricing, store and placement fields as a data class that implements
 * ProductWithOriginData, so query results can be passed on through that interface.
 */
package com.velrevo.data.db.entities.queries

import com.velrevo.domain.models.productOriginData.ProductWithOriginData

/**
 * Only name, screen, unit and quantity have no defaults and must be passed; textSearched falls
 * back to "N/A", and every other field falls back to zero or false.
 */
data class QueryProductWithOriginData(
        override var id: Long = 0L,
        override var name: String,
        override var cartQuantity: Int = 0,
        override var quantitySpecialPrice: Int = 0,
        override var specialPrice: Double = 0.0,
        override var price: Double = 0.0,
        override var shelfId: Long = 0L,
        override var departmentId: Long = 0L,
        override var sponsored: Int = 0,
        override var suggested: Int = 0,
        override var bestPrice: Int = 0,
        override val screen: String,
        override var bannerId: Int = 0,
        override val position: Int = 0,
        override var storeId: Long = 0L,
        override val trade: Boolean = false,
        override val publicPrice: Double = 0.0,
        override val storyId: Long = 0L,
        override val unit: String,
        override val quantity: String,
        override val textSearched: String = "N/A",
        override val priteNoId: Long = 0L
) : ProductWithOriginData
