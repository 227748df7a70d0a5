/*
 * Builds a GarreTroViewModel with its use case and product model mapper resolved from the Koin
 * scope. It also gets two new empty LiveData holders, one for replacement availability and one for
 * products to replace.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import garretro.GarreTroViewModel

object ProductViewModelFactory : Function2<Scope, ParametersHolder, GarreTroViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = GarreTroViewModel(
        garreTroUC = p1.get(),
        productModelMapper = p1.get(),
        replacementAvailableState = MutableLiveData(),
        _productsToReplacementState = MutableLiveData(),
    )
}
