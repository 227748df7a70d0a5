/*
 * Holds one product's catalog, price, stock and cart data, where only cartQuantity and the three
 * tag display strings are mutable; it fills DataTag and ProductWithVideo by overriding their tag
 * and video members.
 */
package com.velrevo.domain.models.department

import com.velrevo.domain.models.campaign.DataTag
import com.velrevo.domain.models.product.ProductWithVideo
import com.velrevo.domain.models.video.TemplateVideo

/**
 * Being a data class, equality and hashCode include the mutable fields, so changing cartQuantity
 * alters a stored instance's hash.
 */
data class Product(
    val id: Long,
    val name: String,
    val price: Double,
    val specialPrice: Double?,
    val discountPercentage: Double?,
    val quantitySpecialPrice: Int,
    val imageMediumUrl: String,
    val imageAppUrl: String,
    val isBestPrice: Boolean,
    val quantity: String,
    val unit: String,
    val storeId: Long,
    val departmentId: Long,
    val shelfId: Long,
    val hasWarning: Boolean,
    val deliveryDiscountAmount: Double?,
    val marketplaceDeliveryDays: Int,
    val pum: String?,
    val isAvailable: Boolean,
    val sponsored: Boolean,
    var cartQuantity: Int,
    val volume: Double,
    val weight: Double,
    val publicPrice: Double,
    val firstOrderSpecialPrice: Boolean,
    val storeProductCatalogTags: List<String>,
    override val templateVideo: TemplateVideo? = null,
    override val tag: DataTag.Tag? = null,
    override var tagText: String = "",
    override var textColor: String = "",
    override var backgroundColorTag: String = ""
) : DataTag, ProductWithVideo {

    /**
     * Both must hold: firstOrderSpecialPrice true with isAcquisition false gives false.
     */
    fun mustShowLabelAcquisitionDiscount(isAcquisition: Boolean) =
        firstOrderSpecialPrice && isAcquisition

}
