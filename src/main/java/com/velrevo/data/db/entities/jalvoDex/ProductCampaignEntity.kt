/*
 * Defines a Room table linking product ids to campaign ids.
 */
package com.velrevo.data.db.entities.jalvoDex

import androidx.room.Entity

/**
 * The composite key stores each product and campaign pair at most once.
 */
@Entity(tableName = "productCampaignEntity" , primaryKeys = ["idProduct", "idCampaign"])
data class ProductCampaignEntity(
    val idProduct: Long,
    val idCampaign: Long,
)
