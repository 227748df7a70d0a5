/*
 * Koin definition that ignores scope and parameters and constructs a department mapper with no
 * dependencies whenever it runs.
 */
package app.di2

import app.credits.DepartmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/** Provides a new [DepartmentMapper]. */
object DepartmentMapperProvider : Function2<Scope2, ParametersHolder, DepartmentMapper> {
    override fun invoke(scope: Scope2, params: ParametersHolder): DepartmentMapper {
        return DepartmentMapper()
    }
}
