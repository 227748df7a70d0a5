/*
 * Holds one product's catalog, price, image and store data, plus tag and video fields exposed
 * through the DataTag and ProductWithVideo interfaces.
 */
package com.velrevo.domain.models.favoriteProducts

import com.velrevo.domain.models.campaign.DataTag
import com.velrevo.domain.models.product.ProductWithVideo
import com.velrevo.domain.models.video.TemplateVideo

/**
 * As a data class, equals, hashCode and copy cover every constructor field, including the var
 * fields tagText, textColor, backgroundColorTag and templateVideo. These default to empty strings
 * or null and can be set after construction, which changes the hash, so changing them on an
 * instance used as a set element or map key can make it unfindable.
 */
data class FavoriteProduct(
    val id: Long,
    val departmentId: Long,
    val shelfId: Long,
    val deliveryDiscountAmount: Double?,
    val discountPercentage: Double?,
    val hasWarning: Boolean,
    val href: String,
    val imageAppUrl: String,
    val imageLargeUrl: String,
    val imageMediumUrl: String,
    val imageSmallUrl: String,
    val isBestPrice: Boolean,
    val isMarketplace: Boolean,
    val marketplaceDeliveryDays: Any?,
    val name: String,
    val price: Double,
    val publicPrice: Double,
    val pum: List<String>,
    val quantity: String,
    val quantitySpecialPrice: Int?,
    val slug: String,
    val specialPrice: Double?,
    val status: Boolean,
    val storeId: Int,
    val unit: String,
    val volume: Double,
    val weight: Double,
    val firstOrderSpecialPrice: Boolean,
    val storeProductCatalogTags: List<String>,
    override val tag: DataTag.Tag? = null,
    override var tagText: String = "",
    override var textColor: String = "",
    override var backgroundColorTag: String = "",
    override var templateVideo: TemplateVideo? = null
) : DataTag, ProductWithVideo
