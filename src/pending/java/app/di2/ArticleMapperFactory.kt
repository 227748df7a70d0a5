package app.di2

import app.di.ParametersHolder
import app.di.Scope2
import app.help.mapping.ArticleMapper

/**
 * The mapper needs nothing from the scope, so each call builds a fresh one.
 */
object ArticleMapperFactory : (Scope2, ParametersHolder) -> ArticleMapper {
    override fun invoke(scope: Scope2, params: ParametersHolder): ArticleMapper {
        return ArticleMapper()
    }
}
