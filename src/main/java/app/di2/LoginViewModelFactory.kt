/*
 * Builds a GeoCodingViewModel with the geocoding use case from the Koin scope and a new
 * MutableLiveData, holding no value yet, for its state.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.GeoCodingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoginViewModelFactory : Function2<Scope, ParametersHolder, GeoCodingViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = GeoCodingViewModel(
        geoCodingUC = p1.get(),
        geoCodingState = MutableLiveData(),
    )
}
