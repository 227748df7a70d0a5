/*
 * Koin definition that creates a fresh ArticleRepository on each call, reading neither the scope
 * nor the parameters.
 */
package app.di2

import app.helpcenter.ArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal object ArticleRepositoryFactory : (Scope2, ParametersHolder) -> ArticleRepository {
    override fun invoke(p1: Scope2, p2: ParametersHolder): ArticleRepository {
        return ArticleRepository()
    }
}
