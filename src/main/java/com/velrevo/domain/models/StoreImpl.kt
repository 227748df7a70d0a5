/*
 * Immutable Store record that keeps store details as given and derives two values from its id and
 * model strings.
 */
package com.velrevo.domain.models

data class StoreImpl(
    override val id: String,
    override val warehouseId: Int,
    override val title: String,
    override val subtitle: String,
    override val description: String,
    override val zoneId: Int,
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
    override val freeDeliveryFirstOrder: Boolean,
    val model: String
) : Store {

    /**
     * Parses id as an Int; a non-numeric, empty or out-of-range id such as "abc" gives 0.
     */
    override val storeId: Int
        get() = id.toIntOrNull() ?: 0

    /**
     * The match is exact and case-sensitive, so a model of "tienda" gives false.
     */
    override val isExpress: Boolean
        get() = model == "Tienda"
}
