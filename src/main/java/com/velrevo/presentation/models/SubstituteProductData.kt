/*
 * Pairs a substitute ProductModel with the Long id of a sold-out product.
 */
package com.velrevo.presentation.models

data class SubstituteProductData(
    val productSubstitute: ProductModel,
    val productSoldOutId: Long
)
