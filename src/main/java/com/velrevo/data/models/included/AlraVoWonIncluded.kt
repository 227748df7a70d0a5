/*
 * Models one JSON:API included resource. Moshi binds its snake_case attribute keys to typed Kotlin
 * fields, and id, type and attributes are exposed through IncludedResponseJsonApi.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi

import com.squareup.moshi.Json as JsonName

data class AlraVoWonIncluded(
    override val id: String,
    override val type: String,
    override val attributes: Attributes
) : IncludedResponseJsonApi<AlraVoWonIncluded.Attributes> {

    /**
     * Every attribute is non-null with no default, so a missing or null key fails parsing instead
     * of producing null.
     */
    data class Attributes(
        @param:JsonName(name = "amount") val amount: Double,
        @param:JsonName(name = "campaign_id") val campaignId: Long,
        @param:JsonName(name = "campaign_prize_type") val campaignPrizeType: String,
        @param:JsonName(name = "campaign_type") val campaignType: String,
        @param:JsonName(name = "code") val code: String,
        @param:JsonName(name = "message") val message: String
    )
}
