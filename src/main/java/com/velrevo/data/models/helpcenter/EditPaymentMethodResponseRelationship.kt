/*
 * Relationship block of the edit payment method response, holding a nullable campaignPrizes array
 * reference.
 */
package com.velrevo.data.models.helpcenter

import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json as a_2

data class EditPaymentMethodResponseRelationship(
    @a_2(name = "campaignPrizes") val campaignPrizes: DataResponseRelationshipArray?
)
