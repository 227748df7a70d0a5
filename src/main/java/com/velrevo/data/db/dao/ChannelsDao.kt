/*
 * Stores, reads and deletes channels per placement, with results returned as an RxJava Maybe or
 * Completable.
 */
package com.velrevo.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrevo.data.db.entities.ChannelEntity
import com.velrevo.domain.models.stories.Placement
import io.reactivex.Completable as CompletionResult
import io.reactivex.Maybe as MaybeResult

@Dao
interface ChannelsDao {

    /**
     * A priority of 0 is ranked as 999999999999999, so those channels come after ones with smaller
     * priorities in ascending order; priorities 0, 3, 1 read back as 1, 3, 0.
     */
    @Query("select * from channels where placement = :placement " +
            "order by CASE WHEN priority = 0 THEN 999999999999999 ELSE priority END asc")
    fun getChannelsByPlacement(placement: Placement): MaybeResult<List<ChannelEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChannels(channels: List<ChannelEntity>): CompletionResult

    @Query("delete from channels where placement = :placement")
    fun deleteChannelsByPlacement(placement: Placement): CompletionResult
}
