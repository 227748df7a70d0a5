package app.di2

import app.city.ui.CityListAdapter
import org.koin.core.scope.Scope

@Suppress("ClassName")
object ServiceFactory : (Scope, iu.a_2) -> CityListAdapter {
    /**
     * Builds a new adapter on every call and ignores scope and parameters.
     */
    override fun invoke(scope: Scope, parameters: iu.a_2): CityListAdapter = CityListAdapter()
}
