/*
 * Returns a new FeatureFlagViewModel on each invocation, resolving its one constructor argument
 * from the Koin scope by inferred type.
 */
package app.di2

import app.viewmodel2.FeatureFlagViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object ImageLoaderDefinition : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        return FeatureFlagViewModel(scope.get())
    }
}
