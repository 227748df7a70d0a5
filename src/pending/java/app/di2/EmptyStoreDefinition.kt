package app.di2

import app.home.DepartmentsStore
import app.parameters.ParametersHolder
import app.dependencies.Scope2

/**
 * Returns a new DepartmentsStore on every call, using neither argument.
 */
val EmptyStoreDefinition: Function2<Scope2, ParametersHolder, DepartmentsStore> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        DepartmentsStore()
}
