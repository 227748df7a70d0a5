/*
 * Holds one store record from a JSON payload, with Moshi mapping each snake_case key onto a
 * camelCase property via @Json names. The outer class carries the numeric id and the nested
 * attributes object.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json

/**
 * Passes Type.STORE to its Included supertype, so every instance carries the store type.
 */
data class IncludedStore(
    @Json(name = "id") val id: Long,
    @Json(name = "attributes") val attributes: AttributesStore
) : Included(Type.STORE) {
    /**
     * Only the two minimum order amounts and the secondary background color are nullable or have
     * defaults. Their defaults apply only when those arguments are omitted, and an explicit null
     * still yields null, so callers must handle null.
     */
    data class AttributesStore(
        @Json(name = "title") val title: String,
        @Json(name = "delivery_time") val deliveryTime: String,
        @Json(name = "description") val description: String,
        @Json(name = "slug") val slug: String,
        @Json(name = "type") val type: String,
        @Json(name = "minimum_order_amount_free_delivery") val minimumOrderAmountFreeDelivery: Double? = 0.0,
        @Json(name = "minimum_order_amount") val minimumOrderAmount: Double? = 0.0,
        @Json(name = "velrevo_invoice") val velrevoInvoice: Boolean,
        @Json(name = "free_delivery_first_order") val freeDeliveryFirstOrder: Boolean,
        @Json(name = "logo_url") val logoUrl: String,
        @Json(name = "logo_small_url") val logoSmallUrl: String,
        @Json(name = "app_background_color") val appBackgroundColor: String,
        @Json(name = "app_background_secondary_color") val appBackgroundSecondaryColor: String? = null,
        @Json(name = "address_required") val addressRequired: Boolean,
        @Json(name = "show_without_coverage") val showWithoutCoverage: Boolean
    )
}
