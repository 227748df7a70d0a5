package app.usecases

import featureflag.FeatureFlagCallable
import featureflag.FeatureFlagErrorHandler
import featureflag.FeatureFlagRefreshTask
import io.reactivex.Completable as a_2
import java.util.concurrent.Callable

/**
 * Refreshes feature flags; any failure is dropped so a store fetch after it still runs.
 */
class StoresRefreshCallable(
    private val storesUseCase: StoresUseCase
) : Callable<a_2> {
    override fun call(): a_2 =
        a_2.defer(FeatureFlagCallable(storesUseCase.featureFlagUC))
            .doOnComplete(FeatureFlagRefreshTask(storesUseCase.featureFlagUC))
            .onErrorResumeNext(FeatureFlagErrorHandler(storesUseCase.featureFlagUC))
            .onErrorResumeNext(IgnoreErrorMapper)
}
