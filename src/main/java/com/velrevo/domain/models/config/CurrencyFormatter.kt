/*
 * Holds money-formatting settings: code, symbol, both separators and decimal count.
 */
package com.velrevo.domain.models.config

data class CurrencyFormatter (
    val currencyCode: String,
    val decimalSeparator: String,
    val thousandSeparator: String,
    val currencySymbol: String,
    val decimalQuantity: Int
)
