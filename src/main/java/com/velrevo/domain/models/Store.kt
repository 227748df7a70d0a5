/*
 * Read-only contract for a store's identity, branding, delivery and minimum-order rules;
 * implementers supply every property.
 */
package com.velrevo.domain.models

interface Store {
    val id: String
    /**
     * Numeric identifiers sit beside the string id; nothing here links the two.
     */
    val storeId: Int
    val warehouseId: Int
    val zoneId: Int
    val title: String
    val subtitle: String
    val description: String
    val logoURL: String
    val logoSmallURL: String
    val colorCode: String
    val secondaryColorCode: String
    val isExpress: Boolean
    val addressRequired: Boolean
    val type: String
    val minimumOrderAmountFreeDelivery: Double
    val freeDeliveryFirstOrder: Boolean
    val minimumOrderAmount: Double
    val showWithoutCoverage: Boolean
    val velrevoInvoice: Boolean
    val businessStatus: StoreStatus
}
