/*
 * Wraps ConfigProvider's mapToDocumentTypeEntity as a one-argument function from DocumentType to
 * DocumentTypeEntity, so that conversion can be injected or handed around as a value.
 */
package app.di2

import com.velrevo.data.db.entities.DocumentTypeEntity
import com.velrevo.domain.models.config.DocumentType
import app.credits.ConfigProvider

@Suppress("FunctionName", "ObjectPropertyName", "LocalVariableName", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
internal class DocumentTypeEntityMapperFunction(private val `$receiver`: ConfigProvider) : (DocumentType) -> DocumentTypeEntity {
    override fun invoke(p1: DocumentType): DocumentTypeEntity = `$receiver`.mapToDocumentTypeEntity(p1)
}
