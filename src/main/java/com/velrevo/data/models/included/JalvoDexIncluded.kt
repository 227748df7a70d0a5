/*
 * Holds one discount entry from a JSON:API included array. Moshi maps the snake_case JSON keys
 * onto the nested Attributes, and the outer class exposes them through the IncludedResponseJsonApi
 * contract.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi

import com.squareup.moshi.Json as JsonName

data class JalvoDexIncluded(
    override val id: String,
    override val type: String,
    override val attributes: Attributes
) : IncludedResponseJsonApi<JalvoDexIncluded.Attributes> {

    /**
     * The amounts, like the type fields, are declared as non-null Strings, so they come through as
     * text rather than numbers.
     */
    data class Attributes(
        @JsonName(name = "campaign_prize_type")
        val campaignPrizeType: String,

        @JsonName(name = "discount_amount")
        val discountAmount: String,

        @JsonName(name = "discount_type")
        val discountType: String,

        @JsonName(name = "maximum_discount_per_order")
        val maximumDiscountPerOrder: String
    )
}
