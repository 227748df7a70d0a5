/*
 * Carries one product's banner data: prices, images, tag styling, catalogue ids and an optional
 * template video, which it exposes by overriding the ProductWithVideo member.
 */
package com.velrevo.presentation.models.banners

import com.velrevo.domain.models.campaign.DataTag
import com.velrevo.domain.models.product.ProductWithVideo
import com.velrevo.domain.models.video.TemplateVideo

/**
 * cartQuantity is the only var. A data class builds equals and hashCode from every constructor
 * property, so changing cartQuantity in place changes the instance's equality and hash, and a
 * hash-based set or map holding it may then fail to find it.
 */
data class ProductBanner(
    val id: Long,
    val name: String,
    val price: Double,
    val specialPrice: Double?,
    val publicPrice: Double,
    val description: String?,
    val storeId: Long,
    val discountPercentage: Double?,
    val quantitySpecialPrice: Int?,
    val imageLargeUrl: String?,
    val imageMediumUrl: String?,
    val imageSmallUrl: String?,
    val imageAppUrl: String?,
    val isBestPrice: Boolean,
    val quantityUnit: String,
    val unit: String,
    val hasWarning: Boolean,
    val deliveryDiscountAmount: Double?,
    val pum: String,
    val volume: Double,
    val weight: Double,
    val departmentId: Long,
    val shelfId: Long,
    val isSponsored: Boolean,
    val tag: DataTag.Tag?,
    val tagText: String,
    val textColor: String,
    val backgroundColorTag: String,
    var cartQuantity: Int,
    val firstOrderSpecialPrice: Boolean,
    override val templateVideo: TemplateVideo?,
) : ProductWithVideo
