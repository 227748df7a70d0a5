/*
 * Koin definition that wraps the scope's CartProductRepository in AlreadyBoughtDependencies.
 * Call-time parameters are ignored, so the result depends only on what the scope already holds.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.usecases.AlreadyBoughtDependencies
import cartdata.CartProductRepository

object AlreadyBoughtDependenciesFactory : Function2<Scope2, ParametersHolder, AlreadyBoughtDependencies> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): AlreadyBoughtDependencies =
        AlreadyBoughtDependencies(
            p1.get() as CartProductRepository
        )
}
