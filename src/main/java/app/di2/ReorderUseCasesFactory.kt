/*
 * Koin definition that builds ReorderUseCases from three scope lookups, passed positionally:
 * StoresUseCase, AddProductsFromOrderDependencies, then CartQuantityByModalityUseCase. The
 * parameters holder is unused.
 */
package app.di2

import app.cart.reorder.AddProductsFromOrderDependencies
import app.cart.reorder.ReorderUseCases
import app.cartvalidation.CartQuantityByModalityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.usecases.StoresUseCase

object ReorderUseCasesFactory : Function2<Scope2, ParametersHolder, ReorderUseCases> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): ReorderUseCases =
        ReorderUseCases(
            p1.get() as StoresUseCase,
            p1.get() as AddProductsFromOrderDependencies,
            p1.get() as CartQuantityByModalityUseCase
        )
}
