/*
 * Discount kinds keyed by string code, with a parser for those codes.
 */
package com.velrevo.domain.models.jalvoDex

enum class DiscountTypePrize(val type: String) {
    PERCENTAGE("percentage"), FIXED_VALUE("fixed_value"), DEFAULT("default");
}

/**
 * Matching is exact and case-sensitive, so "Percentage" yields DEFAULT.
 */
fun String.toDiscountTypePrize() =
    enumValues<DiscountTypePrize>().firstOrNull { it.type == this }
        ?: DiscountTypePrize.DEFAULT
