/*
 * Pairs each resource kind with its string name, held in the type property.
 */
package com.velrevo.data.models.common

enum class Type(val type: String) {
    ADDRESS("address"),
    DNI_TYPE("dniTypes"),
    FREE_DELIVERY("freeDeliveryDays"),
    STORE_PRODUCT("storeProduct"),
    PRODUCT_GIFT("productGift"),
    SAMPLING("sampling"),
    PRODUCTS("products"),
    /**
     * Unlike the other values, this string starts with a capital letter.
     */
    DEPARTMENT("Department"),
    PRIZE("prize"),
    TAG("tag"),
    STORE("store"),
    CAMPAIGN_PRIZE("campaignPrizeDetail"),
    DEFAULT("")
}
