/*
 * Maps a stored DocumentTypeEntity to the domain DocumentType by copying id, code, document, type
 * and regex field for field.
 */
package app.di2

import app.credits.ConfigProvider
import com.velrevo.data.db.entities.DocumentTypeEntity
import com.velrevo.domain.models.config.DocumentType

internal class DocumentTypeMapper2(
    private val receiver: ConfigProvider
) : (DocumentTypeEntity) -> DocumentType {
    override fun invoke(input: DocumentTypeEntity): DocumentType {
        // A new DocumentType is built on each call and no value is transformed, so the regex text
        // passes through unchecked.
        return DocumentType(
            id = input.id,
            code = input.code,
            document = input.document,
            type = input.type,
            regex = input.regex
        )
    }
}
