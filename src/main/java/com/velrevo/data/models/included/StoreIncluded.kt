/*
 * Models one store resource taken from a JSON:API included array. The outer class carries the id,
 * type and relationships required by the shared interface, while the nested attributes class
 * receives the fields, with each Moshi Json annotation binding a snake_case key to a camelCase
 * property.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseWithRelationshipJsonApi
import com.squareup.moshi.Json as a_2

/**
 * Relationships are typed Any?, so this model accepts relationship data of any shape without
 * parsing it.
 */
data class StoreIncluded(
    override val id: String,
    override val type: String,
    override val attributes: AttributesStore,
    override val relationships: Any?
) : IncludedResponseWithRelationshipJsonApi<StoreIncluded.AttributesStore, Any?> {
    /**
     * Fields typed nullable accept JSON null, and both app logo URLs default to an empty string
     * when omitted from the constructor.
     */
    data class AttributesStore(
        @a_2(name = "title") val title: String,
        @a_2(name = "delivery_time") val deliveryTime: String,
        @a_2(name = "description") val description: String,
        @a_2(name = "slug") val slug: String,
        @a_2(name = "type") val type: String,
        @a_2(name = "minimum_order_amount_free_delivery") val minimumOrderAmountFreeDelivery: Double?,
        @a_2(name = "minimum_order_amount") val minimumOrderAmount: Double?,
        @a_2(name = "velrevo_invoice") val velrevoInvoice: Boolean,
        @a_2(name = "free_delivery_first_order") val freeDeliveryFirstOrder: Boolean,
        @a_2(name = "logo_url") val logoUrl: String,
        @a_2(name = "logo_small_url") val logoSmallUrl: String,
        @a_2(name = "app_logo_large_url") val appLogoLargeUrl: String? = "",
        @a_2(name = "app_logo_small_url") val appLogoSmallUrl: String? = "",
        @a_2(name = "app_background_color") val appBackgroundColor: String,
        @a_2(name = "address_required") val addressRequired: Boolean,
        @a_2(name = "show_without_coverage") val showWithoutCoverage: Boolean,
        @a_2(name = "city_id") val cityId: Int?,
        @a_2(name = "store_id") val storeId: Int?,
        @a_2(name = "model") val model: String?
    )
}
