package app.di2

import app.mapper.DocumentTypeMapper
import com.velrevo.domain.models.config.DocumentType as DomainDocumentType
import com.velrevo.presentation.models.config.DocumentType as ViewDocumentType

/**
 * Maps a config DocumentType to the one the views show.
 */
class DocumentTypeViewFunction(private val mapper: DocumentTypeMapper) :
    (DomainDocumentType) -> ViewDocumentType {

    override fun invoke(domain: DomainDocumentType) = mapper.mapDocumentType(domain)
}
