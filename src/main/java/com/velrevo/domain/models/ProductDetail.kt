/*
 * Holds one product's catalog data as a data class, so equals, hashCode and copy cover every
 * constructor field. It also fulfils the DataTag contract through four overridden properties.
 */
package com.velrevo.domain.models

import com.velrevo.domain.models.campaign.DataTag
import com.velrevo.domain.models.video.TemplateVideo

/**
 * Only id, name, slug, storeId and the three flags are required. price, publicPrice,
 * deliveryDiscountAmount, volume and weight default to 0.0, while specialPrice and
 * discountPercentage default to null. cartQuantity, tagText, textColor and backgroundColorTag are
 * var constructor fields, so changing one after creation also changes equality and hashCode.
 */
data class ProductDetail(
    val id: Long,
    val name: String,
    val slug: String,
    val storeId: Int,
    val isBestPrice: Boolean,
    val isMarketplace: Boolean,
    val hasWarning: Boolean,
    val href: String? = null,
    val price: Double? = 0.0,
    val specialPrice: Double? = null, // Precio especial
    val publicPrice: Double? = 0.0, // precio publico
    val description: String? = null,
    val departmentId: String? = null,
    val department: String? = null,
    val shelfId: String? = null,
    val shelf: String? = null,
    val warehouseId: Int? = null,
    val firstOrderSpecialPrice: Boolean? = false,
    val discountPercentage: Double? = null,
    val quantitySpecialPrice: Int? = null,
    val imageLargeUrl: String? = null,
    val imageMediumUrl: String? = null,
    val imageSmallUrl: String? = null,
    val imageAppUrl: String? = null,
    val productImages: ArrayList<String> = arrayListOf(),
    val quantity: String? = null,
    val unit: String? = null,
    val deliveryDiscountAmount: Double? = 0.0,
    val marketplaceDeliveryDays: Int? = null,
    val pum: List<String>? = null, // Price per unit measure
    val volume: Double? = 0.0,
    val weight: Double? = 0.0,
    val sponsored: Boolean? = false,
    val details: List<Detail>? = null,
    var cartQuantity: Int = 0,
    val templateVideo: TemplateVideo? = null,
    val campaignTags: List<String> = emptyList(),
    override val tag: DataTag.Tag? = null,
    override var tagText: String = "",
    override var textColor: String = "",
    override var backgroundColorTag: String = ""
) : DataTag {

    // A name and description pair where either value may be null; it is the element type of
    // details.
    data class Detail(
        val name: String?,
        val description: String?
    )
}
