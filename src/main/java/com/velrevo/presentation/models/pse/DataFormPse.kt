/*
 * Immutable holder for one PSE form entry, keeping the document type both as text and as a numeric
 * id.
 */
package com.velrevo.presentation.models.pse

data class DataFormPse(
        val pseName: String,
        val pseDocumentType: String,
        val pseDocumentTypeId: Long,
        val pseIdentityNumber: String,
        val pseBankCode: Long,
        val psePersonType: String)
