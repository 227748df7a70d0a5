/*
 * Records in Room where a product came from, with one row per remote id. Each row holds the screen
 * it was seen on and optional banner, position, story and search details.
 */
package com.velrevo.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Indexing screen speeds lookups by screen; the index is not unique.
 */
@Entity(
    tableName = "product_origin_data",
    indices = [Index(
        value = ["screen"],
    )]
)
/**
 * The server id is the primary key, so a second row with the same id conflicts on insert.
 * textSearched defaults to N/A both in Kotlin and in the column.
 */
data class ProductOriginDataEntity(
    @PrimaryKey @ColumnInfo(name = "remote_id") val id: Long,
    @ColumnInfo(name = "screen") val screen: String,
    @ColumnInfo(name = "banner_id") val bannerId: Int? = null,
    @ColumnInfo(name = "position") val position: Int? = null,
    @ColumnInfo(name = "trade") val trade: Boolean,
    @ColumnInfo(name = "story_id") val storyId: Long? = null,
    @ColumnInfo(name = "brand_room_id") val priteNoId: Long? = null,
    @ColumnInfo(name = "text_searched", defaultValue = "N/A") val textSearched: String = "N/A"
)
