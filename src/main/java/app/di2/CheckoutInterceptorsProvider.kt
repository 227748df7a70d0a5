/*
 * Defines the Koin lambda that builds an ActionStore from three epics in a fixed list order:
 * HomeEpic with no arguments, then the departments epic given a HomeDepartmentsLoader, then
 * PriteNoEpic given BrandsDependencies from the scope.
 */
package app.di2

import app.actions.ActionStore
import app.priteno.BrandsDependencies
import app.home.epics.PriteNoEpic
import app.home.epics.HomeEpic
import app.home.epics.HomeStoreDepartmentsEpic
import app.store.HomeDepartmentsLoader

internal object CheckoutInterceptorsProvider {
    // Each dependency is resolved from the scope by its class.
    val instance: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> ActionStore = {
        ActionStore(
            streams = listOf(
                HomeEpic(),
                HomeStoreDepartmentsEpic(get(HomeDepartmentsLoader::class, null, null) as HomeDepartmentsLoader),
                PriteNoEpic(get(BrandsDependencies::class, null, null) as BrandsDependencies)
            )
        )
    }
}
