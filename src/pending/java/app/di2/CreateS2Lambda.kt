package app.di2

import app.credits.MyOrdersMapper
import app.di2.core.ParametersHolder
import app.di2.core.Scope2

/**
 * Factory for the DI graph that ignores both scope and parameters, so each call builds a fresh
 * mapper.
 */
object CreateS2Lambda : (Scope2, ParametersHolder) -> MyOrdersMapper {
    override operator fun invoke(
        scope: Scope2,
        parameters: ParametersHolder
    ) = MyOrdersMapper()
}
