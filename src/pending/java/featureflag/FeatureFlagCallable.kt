package featureflag

import java.util.concurrent.Callable

/**
 * Callable that returns whatever getRouter yields, possibly null.
 */
class FeatureFlagCallable(
    private val featureFlagDependencies: FeatureFlagDependencies
) : Callable<Any?> {

    override fun call(): Any? {
        return featureFlagDependencies.featureFlagRemoteRepository.getRouter()
    }

}
