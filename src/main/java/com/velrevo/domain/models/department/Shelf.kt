/*
 * Holds one department shelf in a store, with its products and a product count that can be changed
 * after creation.
 */
package com.velrevo.domain.models.department

data class Shelf constructor(
    val id: Long,
    val storeId: Long,
    val departmentId: Long,
    val name: String,
    var productsQty: Int,
    val description: String?,
    val hasWarning: Boolean,
    val products: List<Product>
)
