package com.velrevo.data.db.entities.jalvoDex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column defaults 0 and 1 make rows inserted without isCampaignViewed or isCampaignValid start as
 * unviewed and valid, and isAcquisition is the only field that may be null.
 */
@Entity(tableName = "campaignEntity")
data class CampaignEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val campaignId : Long,
    val storeIdModality: String,
    val brand: String,
    val campaignType: String,
    val endDate: String,
    val isAcquisition: Boolean? = null,
    val limitToApply: Int,
    val logo: String,
    val minimumOrderAmount: Double,
    val startDate: String,
    val status: Boolean,
    val tag: String,
    val urlTermsAndConditions: String,
    @ColumnInfo(defaultValue = "0") val isCampaignViewed: Boolean = false,
    @ColumnInfo(defaultValue = "1") val isCampaignValid: Boolean = true
)
