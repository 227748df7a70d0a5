/*
 * Builds a new OptionObmeRoMapper each time it is invoked and does not use the Koin scope or
 * parameters passed in.
 */
package app.di2

import app.credits.OptionObmeRoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition that creates a new [OptionObmeRoMapper]. */
object OptionObmeRoMapperFactory : (Scope, ParametersHolder) -> OptionObmeRoMapper {
    override fun invoke(scope: Scope, params: ParametersHolder): OptionObmeRoMapper {
        return OptionObmeRoMapper()
    }
}
