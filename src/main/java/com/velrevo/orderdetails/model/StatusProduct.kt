/*
 * Pairs each product availability status with its string value.
 */
package com.velrevo.orderdetails.model

enum class StatusProduct(val status: String) {
    FULL_FILLED("Fullfilled"),
    NOT_AVAILABLE("Not Available")
}
