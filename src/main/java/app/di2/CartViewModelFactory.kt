/*
 * Creates a StoreIdentificationViewModel by resolving its address navigation use case, data mapper
 * and data use case from the Koin scope. The ParametersHolder is never read.
 */
package app.di2

import app.presentation2.StoreIdentificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartViewModelFactory : Function2<Scope, ParametersHolder, StoreIdentificationViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = StoreIdentificationViewModel(
        addressNavigationUC = p1.get(),
        storeIdentificationDataMapper = p1.get(),
        storeIdentificationDataUC = p1.get(),
    )
}
