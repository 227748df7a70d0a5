/*
 * Saves countries with REPLACE and reads back, as a blocking call, only those whose is_colombia
 * flag is nonzero.
 */
package com.velrevo.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrevo.data.db.entities.CountryEntity
import io.reactivex.Completable as CompletionResult

@Dao
interface CountryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCountries(countries: List<CountryEntity>): CompletionResult

    @Query("select * from country where is_colombia <> 0")
    fun getCountries(): List<CountryEntity>
}
