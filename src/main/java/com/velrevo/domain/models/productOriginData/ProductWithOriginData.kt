/*
 * Gives a flat view of a product joined with its origin fields, where every member is
 * non-nullable, unlike the nullable ones in ProductOriginData.
 */
package com.velrevo.domain.models.productOriginData

interface ProductWithOriginData {
    /**
     * bestPrice, suggested and sponsored are Ints here, while Product holds similar flags as
     * Booleans.
     */
    val bestPrice: Int
    val cartQuantity: Int
    val departmentId: Long
    val id: Long
    val name: String
    val price: Double
    val publicPrice: Double
    val quantity: String
    val quantitySpecialPrice: Int
    val shelfId: Long
    val specialPrice: Double
    val storeId: Long
    val unit: String
    val suggested: Int
    val sponsored: Int
    val bannerId: Int
    val position: Int
    val trade: Boolean
    val screen: String
    val storyId: Long
    val textSearched:String
    val priteNoId: Long
}
