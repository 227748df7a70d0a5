/*
 * Describes one document type by id, code, document, type and regex string.
 */
package com.velrevo.domain.models.config

data class DocumentType (
    val id: Long,
    val code: String,
    val document: String,
    val type: String,
    val regex: String
)
