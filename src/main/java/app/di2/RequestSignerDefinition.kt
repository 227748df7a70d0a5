/*
 * Gives Koin a definition function that ignores its scope and parameters and returns a new
 * RequestSigner on every call.
 */
package app.di2

import app.signing.RequestSigner
import kotlin.jvm.internal.Lambda

object RequestSignerDefinition : Lambda<RequestSigner>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, RequestSigner> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): RequestSigner {
        return RequestSigner()
    }
}
