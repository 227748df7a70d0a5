package app.di2

import app.signing.RequestSigner
import kotlin.jvm.internal.Lambda

object RequestSignerDefinition : Lambda<RequestSigner>(2), Function2<lu.a_2, iu.a_2, RequestSigner> {
    /**
     * Ignores scope and parameters; every call returns a new RequestSigner.
     */
    override fun invoke(scope: lu.a_2, parameters: iu.a_2): RequestSigner {
        return RequestSigner()
    }
}
