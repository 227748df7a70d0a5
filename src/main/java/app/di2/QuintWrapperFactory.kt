/*
 * Koin factory for CreditsDependencies. It combines four scope lookups with a SetUserIsGuestAction
 * that it builds in place around the scope's SyncStatusSource.
 */
package app.di2

import app.contracts.AuthTokenStore
import app.contracts.ReferredCreditService
import app.data.contracts.SyncStatusSource
import app.data.contracts.UserSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.checkout.data.CreditsStore
import app.usecases.CreditsDependencies

object QuintWrapperFactory : Function2<Scope2, ParametersHolder, CreditsDependencies> {
    /**
     * Arguments are positional: referred-credit service, CreditsStore, UserSession,
     * AuthTokenStore, then the guest action. The SetUserIsGuestAction is constructed fresh on
     * every invocation rather than resolved from the scope.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): CreditsDependencies =
        CreditsDependencies(
            p1.get() as ReferredCreditService,
            p1.get() as CreditsStore,
            p1.get() as UserSession,
            p1.get() as AuthTokenStore,
            SetUserIsGuestAction(
                p1.get() as SyncStatusSource
            )
        )
}
