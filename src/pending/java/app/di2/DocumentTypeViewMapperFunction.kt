/*
 * Adapts DocumentTypeMapper's mapToViewDocumentType into a function whose input and output are
 * both the domain DocumentType, since the imported and fully qualified names match.
 */
package app.di2

import app.presentation.mapping.DocumentTypeMapper
import com.velrevo.domain.models.config.DocumentType

internal class DocumentTypeViewMapperFunction(val receiver: DocumentTypeMapper) :
    (DocumentType) -> com.velrevo.domain.models.config.DocumentType {
    override fun invoke(p1: DocumentType): com.velrevo.domain.models.config.DocumentType {
        return receiver.mapToViewDocumentType(p1)
    }
}
