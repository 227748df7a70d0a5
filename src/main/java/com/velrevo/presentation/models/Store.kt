package com.velrevo.presentation.models

import android.os.Parcelable
import com.velrevo.domain.models.StoreStatus
import kotlinx.parcelize.Parcelize

/**
 * Store as shown by the views and passed between screens in a bundle. Built from the domain store by
 * app.mapper.CartService, which renames logoURL and logoSmallURL to imageLargeUrl and imageSmallUrl
 * and adds the cart count. quantityProductsInCart is -1 while the count loads, 0 for an empty cart.
 */
@Parcelize
data class Store(
    val id: String,
    val storeId: Int,
    val title: String,
    val subtitle: String,
    val description: String,
    val zoneId: Int,
    val warehouseId: Int,
    val isExpress: Boolean,
    val type: String,
    val imageLargeUrl: String,
    val imageSmallUrl: String,
    val colorCode: String,
    val secondaryColorCode: String,
    val minimumOrderAmount: Double,
    val minimumOrderAmountFreeDelivery: Double,
    val showWithoutCoverage: Boolean,
    val addressRequired: Boolean,
    val businessStatus: StoreStatus,
    val velrevoInvoice: Boolean,
    val freeDeliveryFirstOrder: Boolean,
    val quantityProductsInCart: Long
) : Parcelable
