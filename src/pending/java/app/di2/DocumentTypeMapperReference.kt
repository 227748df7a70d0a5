/*
 * Adapts DocumentTypeMapper to a function type, forwarding each DocumentType to
 * mapToViewDocumentType and returning the result as Any.
 */
package app.di2

import com.velrevo.domain.models.config.DocumentType
import mappers.DocumentTypeMapper

class DocumentTypeMapperReference(
    private val mapper: DocumentTypeMapper
) : (DocumentType) -> Any {
    override fun invoke(type: DocumentType): Any = mapper.mapToViewDocumentType(type)
}
