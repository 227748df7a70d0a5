/*
 * Holds one product entry from a JSON:API included array. Moshi maps the snake_case keys onto
 * Attributes and the storeProduct link onto ProductRelationships. The outer class passes both
 * through the IncludedResponseWithRelationshipJsonApi contract, keyed by id and type.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.DataResponseRelationship
import com.velrevo.data.models.common.IncludedResponseWithRelationshipJsonApi

import com.squareup.moshi.Json as JsonName

data class ProductsIncluded(
    override val id: String,
    override val type: String,
    override val attributes: Attributes,
    override val relationships: ProductRelationships
) : IncludedResponseWithRelationshipJsonApi<ProductsIncluded.Attributes, ProductsIncluded.ProductRelationships> {

    /**
     * The cart quantities quantityCart and quantityCartOriginal are Ints, but quantityProduct is a
     * String, and both prices are Doubles.
     */
    data class Attributes(
        @JsonName(name = "id_store_product")
        val idStoreProduct: Long,

        @JsonName(name = "image")
        val image: String,

        @JsonName(name = "name")
        val name: String,

        @JsonName(name = "quantity_cart")
        val quantityCart: Int,

        @JsonName(name = "quantity_cart_original")
        val quantityCartOriginal: Int,

        @JsonName(name = "quantity_product")
        val quantityProduct: String,

        @JsonName(name = "status")
        val status: String,

        @JsonName(name = "total_price")
        val totalPrice: Double,

        @JsonName(name = "type")
        val type: String,

        @JsonName(name = "unit")
        val unit: String,

        @JsonName(name = "unit_price")
        val unitPrice: Double
    )

    /**
     * storeProduct is nullable, so callers must handle an entry that has no store product link.
     * Its JSON key is camelCase, unlike the snake_case attribute keys.
     */
    data class ProductRelationships(
        @JsonName(name = "storeProduct")
        val storeProduct: DataResponseRelationship?
    )
}
