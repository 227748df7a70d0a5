/*
 * Koin definition lambda that disregards its scope and parameters and builds an edit-order product
 * mapper that needs no injected dependencies.
 */
package app.di2

import app.mapper.EditOrderProductMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/** Provides a new [EditOrderProductMapper]. */
object EditOrderProductMapperProvider : Function2<Scope2, ParametersHolder, EditOrderProductMapper> {
    override fun invoke(scope: Scope2, params: ParametersHolder): EditOrderProductMapper {
        return EditOrderProductMapper()
    }
}
