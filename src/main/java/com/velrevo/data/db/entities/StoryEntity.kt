/*
 * Stores in Room whether each story has been viewed, and refers to its channel through the
 * channel_id value.
 */
package com.velrevo.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index repeats the primary key's rule that a remote story id appears only once.
 */
@Entity(
    tableName = "stories",
    indices = [Index(
        value = ["remote_story_id"],
        unique = true
    )]
)
/**
 * The key comes from the server and is not generated, so callers must supply it.
 */
data class StoryEntity(
    @ColumnInfo(name = "channel_id") val channelId: Long,
    @ColumnInfo(name = "remote_story_id") @PrimaryKey(autoGenerate = false) val storyId: Long,
    @ColumnInfo(name = "viewed") val isViewed: Boolean
)
