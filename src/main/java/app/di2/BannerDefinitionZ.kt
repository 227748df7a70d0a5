/*
 * Builds CreditsDependencies for Koin by resolving a CreditsStore and an AuthTokenStore from the
 * scope and passing them positionally in that order; the ParametersHolder is not read.
 */
package app.di2

import app.checkout.data.CreditsStore
import app.contracts.AuthTokenStore
import app.deliverytime.CreditsDependencies
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BannerDefinitionZ : Function2<Scope, ParametersHolder, CreditsDependencies> {
    override fun invoke(scope: Scope, params: ParametersHolder): CreditsDependencies {
        return CreditsDependencies(
            scope.get<CreditsStore>(),
            scope.get<AuthTokenStore>()
        )
    }
}
