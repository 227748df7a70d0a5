/*
 * Describes a Room table of story channels. Each row is keyed by a locally generated number, and
 * the server's id sits in its own column.
 */
package com.velrevo.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.velrevo.domain.models.stories.Placement

/**
 * The remote_id index is not unique, so the same server id can appear in several rows.
 */
@Entity(
    tableName = "channels",
    indices = [Index(
        value = ["remote_id"]
    )]
)
/**
 * A key of 0 lets Room assign the next key on insert. eachStoryViewed has a column default of 0,
 * so rows without that value read as false.
 */
data class ChannelEntity(
    @PrimaryKey(autoGenerate = true) val key: Long = 0L,
    @ColumnInfo(name = "remote_id") val id: Long,
    @ColumnInfo(name = "brand_id") val brandId: Long?,
    @ColumnInfo(name = "brand_name") val brandName: String?,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "url_logo") val urlLogo: String,
    @ColumnInfo(name = "position") val position: Int?,
    @ColumnInfo(name = "status") val status: Boolean,
    @ColumnInfo(name = "active_story_id") val activeStoryId: Long?,
    @ColumnInfo(name = "placement") val placement: Placement,
    @ColumnInfo(
        name = "eachStoryViewed",
        defaultValue = "0"
    ) val isEachStoryViewed: Boolean = false
)
