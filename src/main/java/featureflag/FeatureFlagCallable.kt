package featureflag

import io.reactivex.Completable
import java.util.concurrent.Callable

/**
 * Callable that returns the completable getRouter yields, for Completable.defer.
 */
class FeatureFlagCallable(
    private val featureFlagDependencies: FeatureFlagDependencies
) : Callable<Completable> {

    override fun call(): Completable {
        return featureFlagDependencies.featureFlagRemoteRepository.getRouter()
    }

}
