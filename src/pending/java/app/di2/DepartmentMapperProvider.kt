package app.di2

import app.departments.DepartmentMapper
import app.di.ParametersHolder
import app.di.Scope2

/** Provides a new [DepartmentMapper]. */
object DepartmentMapperProvider : Function2<Scope2, ParametersHolder, DepartmentMapper> {
    override fun invoke(scope: Scope2, params: ParametersHolder): DepartmentMapper {
        // Takes nothing from the scope or parameters, so each call builds a fresh mapper.
        return DepartmentMapper()
    }
}
