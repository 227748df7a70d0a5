/*
 * Holds one product's catalog data for a banner as a single value that satisfies the Product,
 * DataTag and ProductWithVideo contracts together, so the same object can be passed wherever any
 * of the three is expected.
 */
package com.velrevo.domain.models.banners

import com.velrevo.domain.models.campaign.DataTag
import com.velrevo.domain.models.product.Product
import com.velrevo.domain.models.product.ProductWithVideo
import com.velrevo.domain.models.video.TemplateVideo

/**
 * Every constructor property overrides a member of those interfaces. Only tagText, textColor and
 * backgroundColorTag are var; they default to empty strings and can be set after construction.
 * Because they sit in the primary constructor, changing them also changes the generated equals,
 * hashCode and toString results.
 */
data class ProductBanner (
    override val id: Long,
    override val name: String,
    override val price: Double,
    override val specialPrice: Double?,
    override val discountPercentage: Double?,
    override val quantitySpecialPrice: Int?,
    override val imageLargeUrl: String?,
    override val imageMediumUrl: String?,
    override val imageSmallUrl: String?,
    override val imageAppUrl: String?,
    override val isBestPrice: Boolean,
    override val quantityUnit: String,
    override val unit: String,
    override val storeId: Long,
    override val departmentId: Long,
    override val shelfId: Long,
    override val hasWarning: Boolean,
    override val deliveryDiscountAmount: Double?,
    override val pum: List<String>,
    override val isSponsored: Boolean,
    override val volume: Double,
    override val weight: Double,
    override val publicPrice: Double,
    override val description: String?,
    override val firstOrderSpecialPrice: Boolean,
    override val tag: DataTag.Tag? = null,
    override var tagText: String = "",
    override var textColor: String = "",
    override var backgroundColorTag: String = "",
    override val templateVideo: TemplateVideo? = null,
    override val campaignTags: List<String> = listOf()
) : Product, DataTag, ProductWithVideo
