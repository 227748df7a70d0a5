/*
 * Koin factory function that returns a new DepartmentMapper on each call, using neither the scope
 * nor the parameters.
 */
package app.di2

import app.credits.DepartmentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal class DepartmentMapperFactory : (Scope2, ParametersHolder) -> DepartmentMapper {

	override fun invoke(scope: Scope2, parameters: ParametersHolder): DepartmentMapper {
		return DepartmentMapper()
	}

}
