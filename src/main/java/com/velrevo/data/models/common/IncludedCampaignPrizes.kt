/*
 * Models one campaign-prize resource as Moshi decodes it: a numeric id plus a nested attributes
 * object, tagged with the CAMPAIGN_PRIZE type through the Included superclass. The Moshi @Json
 * annotation, imported here as JsonName, binds each snake_case JSON key to its camelCase property.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

/**
 * The id is a non-null Long, unlike the String id that keys departments.
 */
data class IncludedCampaignPrizes(
    @JsonName(name = "id") val id: Long,
    @JsonName(name = "attributes") val attributes: AttributesCampaignPrize
) : Included(Type.CAMPAIGN_PRIZE)   {
    /**
     * Every attribute is nullable, so a JSON null in any field decodes without error; amounts and
     * dates are kept as unparsed strings.
     */
    data class AttributesCampaignPrize(
        @JsonName(name = "brand") val brand: String?,
        @JsonName(name = "campaign_prize_type") val campaignPrizeType: String?,
        @JsonName(name = "campaign_type") val campaignType: String?,
        @JsonName(name = "discount_amount") val discountAmount: String?,
        @JsonName(name = "discount_type") val discountType: String?,
        @JsonName(name = "end_date") val endDate: String?,
        @JsonName(name = "is_acquisition") val isAcquisition: Boolean?,
        @JsonName(name = "limit_to_apply") val limitToApply: Int?,
        @JsonName(name = "logo") val logo: String?,
        @JsonName(name = "maximum_discount_per_order") val maximumDiscountPerOrder: String?,
        @JsonName(name = "minimum_order_amount") val minimumOrderAmount: String?,
        @JsonName(name = "start_date") val startDate: String?,
        @JsonName(name = "status") val status: Boolean?,
        @JsonName(name = "tag") val tag: String?,
        @JsonName(name = "url_terms_and_conditions") val urlTermsAndConditions: String?
    )
}
