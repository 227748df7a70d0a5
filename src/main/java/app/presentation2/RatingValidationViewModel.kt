/*
 * Holds the rating validation use case and a public SimpleState LiveData that SetStateRunnable
 * resets to Idle.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.state.SimpleState
import app.usecases.RatingValidationUseCase
import app.viewmodel.DisposableViewModel

class RatingValidationViewModel(private val ratingValidationConditionsUC: RatingValidationUseCase,
                                val _ratingConditionsStateLiveData: MutableLiveData<SimpleState>) : DisposableViewModel()
