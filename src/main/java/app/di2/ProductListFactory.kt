/*
 * Creates a new DocumentTypeMapper each time create is called, with no dependencies.
 */
package app.di2

import app.mapper.DocumentTypeMapper
import org.koin.core.scope.Scope as Scope2

class ProductListFactory : Factory<DocumentTypeMapper> {
    override fun Scope2.create(): DocumentTypeMapper = DocumentTypeMapper()
}
