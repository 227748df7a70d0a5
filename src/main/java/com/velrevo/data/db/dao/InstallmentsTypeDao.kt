/*
 * Caches installment types with REPLACE, reads the one for a category as a Single, and clears the
 * table.
 */
package com.velrevo.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrevo.data.db.entities.InstallmentsTypeEntity
import io.reactivex.Completable as CompletionResult
import io.reactivex.Single as SingleResult

@Dao
interface InstallmentsTypeDao {

    /**
     * The Single fails with an error when no row has that category.
     */
    @Query("select * from installments_type where category = :type")
    fun getInstallmentsType(type: String): SingleResult<InstallmentsTypeEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<InstallmentsTypeEntity>): CompletionResult

    @Query("delete from installments_type")
    fun deleteAll(): CompletionResult
}
