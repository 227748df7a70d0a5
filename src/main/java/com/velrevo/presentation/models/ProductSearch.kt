/*
 * Holds one product's search-result data (prices, discounts, images, tag styling, cart state) and
 * exposes its optional template video through ProductWithVideo.
 */
package com.velrevo.presentation.models

import com.velrevo.domain.models.campaign.DataTag
import com.velrevo.domain.models.product.ProductWithVideo
import com.velrevo.domain.models.video.TemplateVideo

/**
 * Equality, hashCode and copy use every constructor field, including the three mutable var fields.
 * Changing quantityInCart after construction therefore changes how two instances compare. Those
 * three fields default to zero. totalProductWithDiscount and orderPosition may also be set to
 * null.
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
    var quantityInCart: Int = 0,
    var totalProductWithDiscount: Double? = 0.0,
    var orderPosition: Int? = 0,
    val firstOrderSpecialPrice: Boolean,
    val tag: DataTag.Tag?,
    val tagText: String,
    val textColor: String,
    val backgroundColorTag: String,
    val status: Boolean,
    val publicPrice: Double,
    val campaignTags: List<String>,
    override val templateVideo: TemplateVideo?
) : ProductWithVideo
