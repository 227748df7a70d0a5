/*
 * Models one included campaign prize resource. It holds an id and a type, a nested set of
 * attributes read from snake_case JSON keys through the Moshi annotation a_2, and relationships
 * left untyped.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseWithRelationshipJsonApi
import com.squareup.moshi.Json as a_2

/**
 * Relationships are typed Any? both as the property and as the interface's second type argument,
 * so no fixed relationship shape is required.
 */
data class CampaignPrizesIncluded(
    override val id: String,
    override val type: String,
    override val attributes: Attributes,
    override val relationships: Any?,
) : IncludedResponseWithRelationshipJsonApi<CampaignPrizesIncluded.Attributes, Any?> {
    /**
     * Every attribute is nullable, so an absent or null key gives null. Amounts, dates and the
     * logo stay raw strings and are not parsed here.
     */
    data class Attributes(
        @a_2(name = "brand") val brand: String?,
        @a_2(name = "campaign_prize_type") val campaignPrizeType: String?,
        @a_2(name = "campaign_type") val campaignType: String?,
        @a_2(name = "discount_amount") val discountAmount: String?,
        @a_2(name = "discount_type") val discountType: String?,
        @a_2(name = "end_date") val endDate: String?,
        @a_2(name = "is_acquisition") val isAcquisition: Boolean?,
        @a_2(name = "limit_to_apply") val limitToApply: Int?,
        @a_2(name = "logo") val logo: String?,
        @a_2(name = "maximum_discount_per_order") val maximumDiscountPerOrder: String?,
        @a_2(name = "minimum_order_amount") val minimumOrderAmount: String?,
        @a_2(name = "start_date") val startDate: String?,
        @a_2(name = "status") val status: Boolean?,
        @a_2(name = "tag") val tag: String?,
        @a_2(name = "url_terms_and_conditions") val urlTermsAndConditions: String?,
    )
}
