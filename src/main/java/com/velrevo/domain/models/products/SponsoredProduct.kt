package com.velrevo.domain.models.products

import com.velrevo.domain.models.campaign.DataTag
import com.velrevo.domain.models.product.ProductWithVideo
import com.velrevo.domain.models.video.TemplateVideo

/**
 * Data class for sponsored product items
 */
data class SponsoredProduct(
    val id: Int,
    val name: String,
    val slug: String?,
    val price: Double,
    val specialPrice: Double?,
    val storeId: Int,
    val discountPercentage: Double?,
    val quantitySpecialPrice: Int?,
    val imageLargeUrl: String?,
    val imageMediumUrl: String?,
    val imageSmallUrl: String?,
    val imageAppUrl: String?,
    val isBestPrice: Boolean,
    val quantity: String?,
    val unit: String?,
    val hasWarning: Boolean,
    val deliveryDiscountAmount: Double?,
    val volume: Double?,
    val weight: Double?,
    val pum: String?,
    val departmentId: Int?,
    val shelfId: Int?,
    var quantityInCart: Int = 0,
    val publicPrice: Double = 0.0,
    val firstOrderSpecialPrice: Boolean,
    val storeProductCatalogTags: List<String>,
    override val templateVideo: TemplateVideo? = null,
    override val tag: DataTag.Tag? = null,
    override var tagText: String = "",
    override var textColor: String = "",
    override var backgroundColorTag: String = ""
) : DataTag, ProductWithVideo
