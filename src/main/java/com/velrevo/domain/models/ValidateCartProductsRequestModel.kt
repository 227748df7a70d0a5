/*
 * Request payload pairing cart lines with one zone id for validation.
 */
package com.velrevo.domain.models

data class ValidateCartProductsRequestModel(
    val cart: List<ProductCartModel>,
    val zoneId: Int
) {
    /**
     * One cart line: product id with its full and special prices.
     */
    data class ProductCartModel(
        val id: Long,
        val fullPrice: Double,
        val quantitySpecialPrice: Int,
        val specialPrice: Double
    )
}
