/*
 * Describes a gift product entry as Moshi-mapped data classes, tagged PRODUCT_GIFT through its
 * Included supertype. Each @Json name ties a JSON key to a property. The attributes carry cart
 * quantities, prices and a nested product detail. The relationships point to a sampling and to a
 * store product, each by id and type only.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class IncludedProductGift(
    @a_2(name = "id") val id: Long,
    @a_2(name = "attributes") val attributes: AttributesGiftProduct,
    @a_2(name = "relationships") val relationShips: ProductGiftRelationShip? = null
): Included(type = Type.PRODUCT_GIFT) {

    /**
     * Only detailProduct has no default, so it is the one attribute a parsed gift must contain;
     * the others become null when absent.
     */
    data class AttributesGiftProduct(
        @a_2(name = "id_store_product") val idStoreProduct: Long? = null,
        @a_2(name = "quantity_cart") val quantityCard: Int? = null,
        @a_2(name = "quantity_cart_original") val quantityCardOriginal: Int? = null,
        @a_2(name = "status") val status: String? = null,
        @a_2(name = "total_price") val totalPrice: Double? = null,
        @a_2(name = "unit_price") val unitPrice: Double? = null,
        @a_2(name = "detail_product") val detailProduct: ProductDetail
    )

    data class ProductDetail(
        @a_2(name = "name") val name: String? = null,
        @a_2(name = "type") val type: String? = null,
        @a_2(name = "quantity_product") val quantityProduct: String? = null,
        @a_2(name = "unit") val unit: String? = null,
        @a_2(name = "image") val image: String? = null
    )

    data class ProductGiftRelationShip(
        @a_2(name = "sampling") val sampling: RelationShipProductGift? = null,
        @a_2(name = "storeProduct") val storeProduct: RelationShipProductGift? = null
    )

    /**
     * The sampling and storeProduct links share this wrapper, whose data names the linked resource
     * rather than embedding it.
     */
    data class RelationShipProductGift(
        @a_2(name = "data") val data: DataRelationShipProductGift? = null
    )

    data class DataRelationShipProductGift(
        @a_2(name = "id") val id: Long? = null,
        @a_2(name = "type") val type: String? = null
    )
}
