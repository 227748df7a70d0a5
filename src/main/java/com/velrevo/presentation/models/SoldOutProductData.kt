/*
 * Holds a sold-out product's id, quantity and display name.
 */
package com.velrevo.presentation.models

/**
 * Value equality and copy() cover all three fields.
 */
data class SoldOutProductData(val productId: Long,
                              val productQuantity: Int,
                              val nameSoldOutProduct: String)
