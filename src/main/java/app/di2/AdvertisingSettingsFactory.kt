/*
 * Koin definition that builds AdvertisingSettings from the enclosing scope. It fetches the scope's
 * UserSession twice, once for each of two reference wrappers, then adds the auth token store and
 * the phone-code repository. The parameters holder is never read.
 */
package app.di2

import app.account2.AdvertisingSettings
import app.contracts.AuthTokenStore
import app.data.contracts.UserSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import myaccount.PhoneCodeRepository

object AdvertisingSettingsFactory : Function2<Scope2, ParametersHolder, AdvertisingSettings> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): AdvertisingSettings =
        AdvertisingSettings(
            AdvertisingEnabledReference(p1.get() as UserSession),
            AdvertisingPreferenceSetterReference(p1.get() as UserSession),
            p1.get() as AuthTokenStore,
            p1.get() as PhoneCodeRepository
        )
}
