/*
 * Koin factory for UserPrivacyPolicyUseCase. It passes four scope lookups positionally: the
 * channels remote source, the access token provider, the session info and the auth token store.
 * The parameters holder is never read.
 */
package app.di2

import app.contracts.AccessTokenProvider
import app.contracts.AuthTokenStore
import app.data.contracts.ChannelsRemoteSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.usecases.UserPrivacyPolicyUseCase
import session.SessionInfo

object QuadDependencyFactory : Function2<Scope2, ParametersHolder, UserPrivacyPolicyUseCase> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): UserPrivacyPolicyUseCase =
        UserPrivacyPolicyUseCase(
            p1.get() as ChannelsRemoteSource,
            p1.get() as AccessTokenProvider,
            p1.get() as SessionInfo,
            p1.get() as AuthTokenStore
        )
}
