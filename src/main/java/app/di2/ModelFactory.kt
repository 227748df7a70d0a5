/*
 * Factory that ignores its scope and parameters and returns a fresh DriverModelMapper on each
 * call.
 */
package app.di2

import orderstatus.DriverModelMapper
import org.koin.core.scope.Scope

@Suppress("ClassName")
object ModelFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> DriverModelMapper {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder) = DriverModelMapper()
}
