/*
 * Keeps the DocumentType lists for persons and for companies side by side, with no logic between
 * them.
 */
package com.velrevo.presentation.models.pse

import com.velrevo.presentation.models.config.DocumentType

data class DocumentTypeCodesData(
        val personCodes: List<DocumentType>,
        val companyCodes: List<DocumentType>,
)
