/*
 * Creates a ZendeskSupportRepository for Koin and passes it the HelpCenterSession resolved from
 * the scope with no qualifier or parameters; p2 is not read.
 */
package app.di2

import app.data.repository.ZendeskSupportRepository
import app.helpcenter2.HelpCenterSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object FeatureServiceDefinition : Function2<Scope2, ParametersHolder, ZendeskSupportRepository> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): ZendeskSupportRepository {
        return ZendeskSupportRepository(
            p1.get(HelpCenterSession::class, null, null)
        )
    }
}
