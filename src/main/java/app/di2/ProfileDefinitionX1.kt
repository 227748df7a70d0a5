/*
 * Koin factory function that builds AnyAddressSelectedChecker around the FeatureFlagChecker found
 * in the scope; the ParametersHolder argument is accepted but not used.
 */
package app.di2

import app.contracts.FeatureFlagChecker
import app.usecases.AnyAddressSelectedChecker
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileDefinitionX1 : Function2<Scope, ParametersHolder, AnyAddressSelectedChecker> {
    override fun invoke(scope: Scope, params: ParametersHolder): AnyAddressSelectedChecker {
        return AnyAddressSelectedChecker(scope.get<FeatureFlagChecker>())
    }
}
