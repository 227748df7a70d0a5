/*
 * Caches document types with REPLACE and reads them all, by category, or one field by id or by
 * country code.
 */
package com.velrevo.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrevo.data.db.entities.DocumentTypeEntity
import io.reactivex.Completable as CompletionResult

@Dao
interface DocumentTypeDao {

    @Query("select * from document_type where document_category = :type")
    fun getDocumentTypeForType(type: String): List<DocumentTypeEntity>

    @Query("select * from document_type")
    fun getAllDocumentType(): List<DocumentTypeEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<DocumentTypeEntity>): CompletionResult

    /**
     * Returns only the short_name column for the given id.
     */
    @Query("select short_name from document_type where document_type_id = :id")
    fun getDocumentById(id: String): String

    /**
     * The return type is nullable, so a code with no document type yields null; when several rows
     * share the code, the first row is returned.
     */
    @Query("select document_type_id from document_type where country_code = :code")
    fun getDocumentIdByCode(code: String): Long?

    @Query("delete from document_type")
    fun clearTable(): CompletionResult
}
