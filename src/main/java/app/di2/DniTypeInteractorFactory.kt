/*
 * Koin definition that builds DniTypeInteractor around the scope's StoreAddressService and leaves
 * the parameters holder unread.
 */
package app.di2

import app.contracts.StoreAddressService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.usecases.DniTypeInteractor

object DniTypeInteractorFactory : Function2<Scope2, ParametersHolder, DniTypeInteractor> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): DniTypeInteractor =
        DniTypeInteractor(
            p1.get() as StoreAddressService
        )
}
