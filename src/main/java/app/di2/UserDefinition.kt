/*
 * Returns a new OnBoardingViewModel on each invocation, its single dependency resolved from the
 * Koin scope by inferred type.
 */
package app.di2

import app.presentation2.OnBoardingViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object UserDefinition : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        return OnBoardingViewModel(scope.get())
    }
}
