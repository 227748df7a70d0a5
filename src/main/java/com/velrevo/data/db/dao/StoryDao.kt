/*
 * Stores stories per channel, identified by the pair of story_id and channel_id, and reads or
 * deletes them either by that pair or by channel.
 */
package com.velrevo.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrevo.data.db.entities.StoryEntity
import io.reactivex.Completable as CompletionResult

@Dao
interface StoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(story: StoryEntity): CompletionResult

    /**
     * Both ids must match, so the same story_id under another channel is kept.
     */
    @Query("delete from story where story_id = :storyId and channel_id = :channelId")
    fun deleteStory(storyId: Long, channelId: Long): CompletionResult

    @Query("delete from story where channel_id = :channelId")
    fun deleteStoryByChannel(channelId: Long): CompletionResult

    /**
     * Ascending story_id gives a stable order for a channel's stories.
     */
    @Query("select * from story where channel_id = :channelId order by story_id ASC")
    fun getStoriesByChannel(channelId: Long): List<StoryEntity>

    @Query("select * from story where story_id = :storyId and channel_id = :channelId")
    fun getStory(storyId: Long, channelId: Long): StoryEntity

    @Query("select * from story")
    fun getAll(): List<StoryEntity>
}
