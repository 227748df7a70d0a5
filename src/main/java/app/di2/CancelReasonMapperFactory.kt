/*
 * Koin definition lambda that ignores its scope and parameters and builds a new CancelReasonMapper
 * each time it runs.
 */
package app.di2

import app.help.mapping.CancelReasonMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

val CancelReasonMapperFactory: Function2<Scope2, ParametersHolder, Any?> = { scope: Scope2, it: ParametersHolder ->
    CancelReasonMapper()
}
