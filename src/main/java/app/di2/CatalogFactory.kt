/*
 * Koin definition that builds a fresh CatalogRepository each time it is invoked.
 */
package app.di2

import app.catalog.CatalogRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Factory for catalog repository.
 */
internal object CatalogFactory : (Scope2, ParametersHolder) -> CatalogRepository {
    /**
     * Scope and parameters are ignored, so the repository receives no injected dependencies.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): CatalogRepository {
        return CatalogRepository()
    }
}
