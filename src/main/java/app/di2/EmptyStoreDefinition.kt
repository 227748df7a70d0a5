/*
 * Produces a new, empty DepartmentsStore on every run and takes nothing from the scope.
 */
package app.di2

import app.home.DepartmentsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

val EmptyStoreDefinition: Function2<Scope2, ParametersHolder, DepartmentsStore> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        DepartmentsStore()
}
