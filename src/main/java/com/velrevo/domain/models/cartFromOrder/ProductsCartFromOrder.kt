/*
 * Carries one product's data for a cart read from an order: the constructor supplies every Product
 * property and adds a product type, a cart quantity, an optional slug and href, and a status flag.
 */
package com.velrevo.domain.models.cartFromOrder

import com.velrevo.domain.models.product.Product
import com.velrevo.domain.models.product.ProductType

/**
 * As a data class, equals, hashCode and copy use all constructor properties, quantityCart
 * included, so two entries differing only in quantity are unequal; campaignTags defaults to an
 * empty list when omitted.
 */
data class ProductsCartFromOrder(
    override val id: Long,
    override val name: String,
    override val price: Double,
    override val specialPrice: Double?,
    override val description: String?,
    override val publicPrice: Double,
    override val storeId: Long,
    override val discountPercentage: Double?,
    override val quantitySpecialPrice: Int?,
    override val imageLargeUrl: String?,
    override val imageMediumUrl: String?,
    override val imageSmallUrl: String?,
    override val imageAppUrl: String?,
    override val isBestPrice: Boolean,
    override val quantityUnit: String,
    override val unit: String,
    override val hasWarning: Boolean,
    override val deliveryDiscountAmount: Double?,
    override val pum: List<String>,
    override val volume: Double,
    override val weight: Double,
    override val departmentId: Long,
    override val shelfId: Long,
    override val isSponsored: Boolean,
    override val firstOrderSpecialPrice: Boolean,
    override val campaignTags: List<String> = emptyList(),
    val productType: ProductType,
    val quantityCart: Int,
    val slug: String?,
    val href: String?,
    val status: Boolean
): Product
