package app.di2

import app.di.ParametersHolder
import app.di.Scope2
import app.usecases.AlreadyBoughtDependencies
import cartdata.CartProductRepository

/**
 * Builds AlreadyBoughtDependencies from the scope's CartProductRepository; the parameters holder
 * is ignored.
 */
object AlreadyBoughtDependenciesFactory : Function2<Scope2, ParametersHolder, AlreadyBoughtDependencies> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): AlreadyBoughtDependencies =
        AlreadyBoughtDependencies(
            p1.get() as CartProductRepository
        )
}
