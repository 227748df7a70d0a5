/*
 * Turns a configured document type into its database entity, copying id, code, document, type and
 * regex by position in that constructor order.
 */
package app.credits

import com.velrevo.data.db.entities.DocumentTypeEntity
import com.velrevo.domain.models.config.DocumentType

/**
 * The config's document-type mapper that the config repository is built with: a document type of
 * the country's config becomes the row kept in the local table.
 */
class ConfigProvider {
    fun mapToDocumentTypeEntity(documentType: DocumentType): DocumentTypeEntity = with(documentType) {
        DocumentTypeEntity(id, code, document, type, regex)
    }
}
