/*
 * Builds FeatureFlagDependencies by resolving a RouterProvider and a VisibilityToggle from the
 * scope by type.
 */
package app.di2

import featureflag.FeatureFlagDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import navigation.VisibilityToggle
import navigation.RouterProvider

object InventoryCheckDefinition : Function2<Scope2, ParametersHolder, Any> {
    /**
     * The RouterProvider bean fills the remote slot and the VisibilityToggle bean fills the local
     * slot.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): FeatureFlagDependencies {
        return FeatureFlagDependencies(
            featureFlagRemoteRepository = p1.get<RouterProvider>(null, null),
            featureFlagLocalRepository = p1.get<VisibilityToggle>(null, null)
        )
    }
}
