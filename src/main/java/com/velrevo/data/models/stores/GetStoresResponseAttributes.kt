/*
 * Holds one store's attributes from a JSON stores response, binding each property to its
 * snake_case key through Moshi's Json annotation, imported under the alias JsonName. The class
 * carries values only and has no logic.
 */
package com.velrevo.data.models.stores

import com.squareup.moshi.Json as JsonName

/**
 * Amounts arrive as Double and colors and URLs as raw strings. storeId, isExpress and model
 * default to null, so constructor calls may omit them. appBackgroundSecondaryColor is nullable but
 * has no default, so callers must still pass it, even as null.
 */
data class GetStoresResponseAttributes(
    @JsonName(name = "store_id") val storeId: Int? = null,
    @JsonName(name = "title") val title: String,
    @JsonName(name = "delivery_time") val deliveryTime: String,
    @JsonName(name = "description") val description: String,
    @JsonName(name = "slug") val slug: String,
    @JsonName(name = "zone_id") val zoneId: Int,
    @JsonName(name = "warehouse_id") val warehouseId: Int,
    @JsonName(name = "is_express") val isExpress: Boolean? = null,
    @JsonName(name = "model") val model: String? = null,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "minimum_order_amount_free_delivery") val minimumOrderAmountFreeDelivery: Double,
    @JsonName(name = "minimum_order_amount") val minimumOrderAmount: Double,
    @JsonName(name = "velrevo_invoice") val velrevoInvoice: Boolean,
    @JsonName(name = "free_delivery_first_order") val freeDeliveryFirstOrder: Boolean,
    @JsonName(name = "logo_url") val logoURL: String,
    @JsonName(name = "logo_small_url") val logoSmallURL: String,
    @JsonName(name = "app_background_color") val appBackgroundColor: String,
    @JsonName(name = "app_background_secondary_color") val appBackgroundSecondaryColor: String?,
    @JsonName(name = "address_required") val addressRequired: Boolean,
    @JsonName(name = "show_without_coverage") val showWithoutCoverage: Boolean,
    @JsonName(name = "business_status") val businessStatus: String
)
