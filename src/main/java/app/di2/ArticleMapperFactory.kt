/*
 * Koin definition factory that ignores its scope and parameters and returns a new ArticleMapper on
 * every call.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.help.mapping.ArticleMapper

object ArticleMapperFactory : (Scope2, ParametersHolder) -> ArticleMapper {
    override fun invoke(scope: Scope2, params: ParametersHolder): ArticleMapper {
        return ArticleMapper()
    }
}
