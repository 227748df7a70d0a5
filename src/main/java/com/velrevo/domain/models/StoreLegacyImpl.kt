/*
 * Immutable data class implementing Store, with one constructor property for each of its twenty
 * overridden members, so equals, hashCode, copy and toString compare or copy all twenty fields.
 */
package com.velrevo.domain.models

/**
 * type stays a plain String rather than StoreType, while businessStatus is already a parsed
 * StoreStatus.
 */
data class StoreLegacyImpl(
    override val id: String,
    override val storeId: Int,
    override val title: String,
    override val subtitle: String,
    override val description: String,
    override val zoneId: Int,
    override val warehouseId: Int,
    override val isExpress: Boolean,
    override val type: String,
    override val logoURL: String,
    override val logoSmallURL: String,
    override val colorCode: String,
    override val secondaryColorCode: String,
    override val addressRequired: Boolean,
    override val businessStatus: StoreStatus,
    override val showWithoutCoverage: Boolean,
    override val minimumOrderAmount: Double,
    override val minimumOrderAmountFreeDelivery: Double,
    override val velrevoInvoice: Boolean,
    override val freeDeliveryFirstOrder: Boolean
) : Store
