/*
 * An RxJava Action that sets the rating conditions state to Idle when run.
 */
package app.presentation2

import app.state.SimpleState

class SetStateRunnable(private val viewModel: RatingValidationViewModel) : io.reactivex.functions.Action {
    override fun run() {
        viewModel._ratingConditionsStateLiveData.value = SimpleState.Idle
    }
}
