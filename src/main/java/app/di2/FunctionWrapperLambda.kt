/*
 * Koin definition body that wraps the first parameter supplied at resolution in a FunctionWrapper,
 * so callers must pass that parameter when requesting one.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import addresses.FunctionWrapper

public object FunctionWrapperLambda : kotlin.jvm.functions.Function2<Scope, ParametersHolder, FunctionWrapper> {
    public override fun invoke(`$receiver`: Scope, it: ParametersHolder): FunctionWrapper {
      // The wrapped function is the first definition parameter
      return FunctionWrapper(it.component1())
    }
}
