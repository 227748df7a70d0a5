/*
 * Builds a VideoReproductionViewModel from a SavedStateHandle found by type among the injection
 * parameters. Creation fails if the caller passes none.
 */
package app.di2

import app.video.VideoReproductionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HandleFactory : Function2<Scope, ParametersHolder, VideoReproductionViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = VideoReproductionViewModel(
        stateUI = p2.get<androidx.lifecycle.SavedStateHandle>(),
    )
}
