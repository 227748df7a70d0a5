/*
 * Exposes DocumentTypeMapper.mapToViewDocumentType as a Function1; input and output are both the
 * domain config DocumentType.
 */
package app.di2

import com.velrevo.domain.models.config.DocumentType
import pm.DocumentTypeMapper

internal class DocumentTypeViewMapper(
    private val receiver: DocumentTypeMapper
): Function1<DocumentType, com.velrevo.domain.models.config.DocumentType> {
    override fun invoke(p1: DocumentType): com.velrevo.domain.models.config.DocumentType {
        return receiver.mapToViewDocumentType(p1)
    }
}
