/*
 * Maps one product entry of an included section, using Moshi's Json annotation (aliased a_2) to
 * bind JSON keys to properties. The outer class fixes its type as PRODUCTS through Included and
 * requires id, attributes and relationships. Every nested class has nullable fields that default
 * to null, so partial payloads still map. Relationships hold only id and type references, not the
 * referenced resources themselves.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class IncludedProducts(
    @a_2(name = "id") val id: String,
    @a_2(name = "attributes") val attributes: AttributesStoreProduct,
    @a_2(name = "relationships") val relationships: ProductRelationsShips
) : Included(type = Type.PRODUCTS) {

    data class AttributesStoreProduct(
        @a_2(name = "unit_price") val unitPrice: Double? = null,
        @a_2(name = "total_price") val totalPrice: Double? = null,
        @a_2(name = "quantity_cart_original") val quantityCardOriginal: Int? = null,
        @a_2(name = "quantity_cart") val quantityCard: Int? = null,
        @a_2(name = "type_product") val productType: String? = null,
        @a_2(name = "status") val status: String? = null,
        @a_2(name = "id_store_product") val idStoreProduct: Long? = null,
        @a_2(name = "detail_product") val detailProduct: ProductDetail? = null
    )

    data class ProductDetail(
        @a_2(name = "name") val name: String? = null,
        @a_2(name = "type") val type: String? = null,
        @a_2(name = "description") val description: String? = null,
        @a_2(name = "quantity_product") val quantityProduct: String? = null,
        @a_2(name = "unit") val unit: String? = null,
        @a_2(name = "image") val image: String? = null
    )

    data class ProductRelationsShips(
        @a_2(name = "storeProduct") val storeProduct: StoreProductRelationsShip? = null,
        @a_2(name = "gifts") val gifts: GiftProductRelationsShip? = null
    )

    data class StoreProductRelationsShip(
        @a_2(name = "data") val data: DataRelationsShip? = null
    )

    /**
     * Gifts hold a list of references, while storeProduct holds a single one. Both use
     * DataRelationsShip, whose id is a Long, unlike the String id of IncludedProducts.
     */
    data class GiftProductRelationsShip(
        @a_2(name = "data") val data: List<DataRelationsShip>? = null
    )

    data class DataRelationsShip(
        @a_2(name = "id") val id: Long? = null,
        @a_2(name = "type") val type: String? = null
    )
}
