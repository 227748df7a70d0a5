/*
 * Maps a DocumentType through DocumentTypeMapper.mapToViewDocumentType; PresentationDocumentType
 * is an import alias of the same DocumentType class.
 */
package app.di2

import com.velrevo.domain.models.config.DocumentType
import com.velrevo.domain.models.config.DocumentType as PresentationDocumentType
import presentation.DocumentTypeMapper

class DocumentTypeMappingFunction(private val mapper: DocumentTypeMapper) :
    Function1<DocumentType, PresentationDocumentType> {

    override fun invoke(value: DocumentType): PresentationDocumentType =
        mapper.mapToViewDocumentType(value)
}
