package app.di2

import app.presentation.DocumentTypeMapper
import com.velrevo.domain.models.config.DocumentType as DomainDocumentType
import com.velrevo.domain.models.config.DocumentType as ViewDocumentType

/**
 * Both aliases point to the same class, so this maps a DocumentType to a DocumentType.
 */
class DocumentTypeViewFunction(private val mapper: DocumentTypeMapper) :
    (DomainDocumentType) -> ViewDocumentType {

    override fun invoke(domain: DomainDocumentType) = mapper.mapToViewDocumentType(domain)
}
