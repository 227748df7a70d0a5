/*
 * Copies a domain document type into the presentation DocumentType, passing its five fields by
 * position, so their order matters.
 */
package app.mapper

import com.velrevo.presentation.models.config.DocumentType

class DocumentTypeMapper {
    fun mapDocumentType(input: com.velrevo.domain.models.config.DocumentType) =
        DocumentType(
            input.id,
            input.code,
            input.document,
            input.type,
            input.regex
        )
}
