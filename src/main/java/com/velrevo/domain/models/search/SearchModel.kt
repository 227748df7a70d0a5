/*
 * Holds one page of product search results: the pagination value plus the matched products. Each
 * product carries prices, images, catalog ids and flags, and also implements DataTag and
 * ProductWithVideo, so code using those interfaces can read its tag and video data.
 */
package com.velrevo.domain.models.search

import com.velrevo.domain.models.PaginationModel
import com.velrevo.domain.models.campaign.DataTag
import com.velrevo.domain.models.product.ProductWithVideo
import com.velrevo.domain.models.video.TemplateVideo

/**
 * As a data class, equality and copy compare pagination and the whole products list.
 */
data class SearchModel(
    val pagination: PaginationModel,
    val products: List<ProductSearch>
) {
    /**
     * Tag and video fields have defaults, so callers may omit them. The three tag text and colour
     * fields are var, so changing them later changes equals and hashCode.
     */
    data class ProductSearch(
        val id: Long,
        val name: String,
        val price: Double,
        val specialPrice: Double,
        val description: String,
        val storeId: Long,
        val discountPercentage: Double,
        val quantitySpecialPrice: Int,
        val imageLargeUrl: String,
        val imageMediumUrl: String,
        val imageSmallUrl: String,
        val imageAppUrl: String,
        val isBestPrice: Boolean,
        val quantity: String,
        val unit: String,
        val hasWarning: Boolean,
        val deliveryDiscountAmount: Double,
        val pum: List<String>,
        val volume: Double,
        val weight: Double,
        val departmentId: Long,
        val shelfId: Long,
        val publicPrice: Double,
        val status: Boolean,
        val firstOrderSpecialPrice: Boolean,
        val storeProductCatalogTags: List<String>,
        override val tag: DataTag.Tag? = null,
        override var tagText: String = "",
        override var textColor: String = "",
        override var backgroundColorTag: String = "",
        override val templateVideo: TemplateVideo? = null,
    ) : DataTag, ProductWithVideo
}
