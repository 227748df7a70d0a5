/*
 * Constructs StoreStatusResolver for Koin from three scope bindings, ChannelIdStore,
 * FeatureFlagChecker and AppConfigStore, passed positionally in that order; if any binding is
 * missing, scope.get throws and nothing is built.
 */
package app.di2

import app.data.contracts.ChannelIdStore
import app.contracts.FeatureFlagChecker
import app.contracts.AppConfigStore
import storeselection.StoreStatusResolver
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationDefinitionX2 : Function2<Scope, ParametersHolder, StoreStatusResolver> {
    override fun invoke(scope: Scope, params: ParametersHolder): StoreStatusResolver {
        return StoreStatusResolver(
            scope.get<ChannelIdStore>(),
            scope.get<FeatureFlagChecker>(),
            scope.get<AppConfigStore>()
        )
    }
}
