/*
 * Koin definition producing a new ProductSearchRepository per invocation; it ignores its scope and
 * parameters, so the repository gets no injected dependencies.
 */
package app.di2

import app.credits.ProductSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Product search repository factory.
 */
internal object ProductSearchFactory : (Scope2, ParametersHolder) -> ProductSearchRepository {
    override fun invoke(p1: Scope2, p2: ParametersHolder): ProductSearchRepository =
        ProductSearchRepository()
}
