/*
 * Defines the Room table of prizes, each tied to a campaign through idCampaign.
 */
package com.velrevo.data.db.entities.jalvoDex

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because prizeId is not generated, callers supply it, and reusing an id collides on the primary
 * key.
 */
@Entity(tableName = "prizeEntity")
data class PrizeEntity(
    @PrimaryKey(autoGenerate = false)
    val prizeId: Long,
    val prizeType: String,
    val discountAmount: Double,
    val discountType: String,
    val maximumDiscountPerOrder: String,
    val idCampaign: Long,
)
