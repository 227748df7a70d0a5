/*
 * Bundles the router-providing repository and visibility toggle that the flag handlers share.
 */
package featureflag

import navigation.RouterProvider
import navigation.VisibilityToggle

class FeatureFlagDependencies(
    val featureFlagRemoteRepository: RouterProvider,
    val featureFlagLocalRepository: VisibilityToggle
)
