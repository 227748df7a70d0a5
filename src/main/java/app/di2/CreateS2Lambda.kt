/*
 * Koin definition function that builds a new MyOrdersMapper on every call, ignoring both scope and
 * parameters.
 */
package app.di2

import app.credits.MyOrdersMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object CreateS2Lambda : (Scope2, ParametersHolder) -> MyOrdersMapper {
    override operator fun invoke(
        scope: Scope2,
        parameters: ParametersHolder
    ) = MyOrdersMapper()
}
