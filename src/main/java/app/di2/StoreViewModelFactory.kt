/*
 * Builds a RatingValidationViewModel from the rating-conditions use case in the Koin scope and a
 * new empty LiveData for the conditions state.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.RatingValidationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StoreViewModelFactory : Function2<Scope, ParametersHolder, RatingValidationViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = RatingValidationViewModel(
        ratingValidationConditionsUC = p1.get(),
        _ratingConditionsStateLiveData = MutableLiveData(),
    )
}
