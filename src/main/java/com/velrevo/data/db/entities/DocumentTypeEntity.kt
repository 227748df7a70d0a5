/*
 * Holds one immutable document type record, with its regex kept as plain text.
 */
package com.velrevo.data.db.entities

open class DocumentTypeEntity(
    val id: Long,
    val code: String,
    val document: String,
    val type: String,
    val regex: String
)
