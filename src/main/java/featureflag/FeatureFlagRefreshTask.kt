/*
 * Action that switches the local flag on each time it runs.
 */
package featureflag

import io.reactivex.functions.Action

class FeatureFlagRefreshTask(private val featureFlagDependencies: FeatureFlagDependencies) : Action {

    override fun run() {
        featureFlagDependencies.featureFlagLocalRepository.setEnabled(true)
    }
}
