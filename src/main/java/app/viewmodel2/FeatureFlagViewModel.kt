/*
 * A DisposableViewModel that keeps a FeatureFlagDependencies and declares no members of its own.
 */
package app.viewmodel2

import app.viewmodel.DisposableViewModel
import featureflag.FeatureFlagDependencies

class FeatureFlagViewModel(
    private val featureFlagUC: FeatureFlagDependencies
) : DisposableViewModel()
