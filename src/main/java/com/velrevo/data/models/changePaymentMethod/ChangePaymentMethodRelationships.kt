/*
 * Holds the related-resource references for a payment-method change: address and products each
 * hold a single relationship, while campaignPrizes and orders hold the array form.
 */
package com.velrevo.data.models.changePaymentMethod

import com.velrevo.data.models.common.DataResponseRelationship
import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json as ApiField

/**
 * Every reference is nullable, so any of them may be null.
 */
data class ChangePaymentMethodRelationships(
    @ApiField(name = "address") val address: DataResponseRelationship?,
    @ApiField(name = "campaignPrizes") val campaignPrizes: DataResponseRelationshipArray?,
    @ApiField(name = "orders") val orders: DataResponseRelationshipArray?,
    @ApiField(name = "products") val products: DataResponseRelationship?
)
