/*
 * Koin definition that builds a HelpCenterSession from a new anonymous identity builder and the
 * Zendesk and Support singleton instances. Nothing is taken from the scope or parameters.
 */
package app.di2

import app.helpcenter2.HelpCenterSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Support

object ZendeskIdentityDefinition: (Scope, ParametersHolder) -> HelpCenterSession {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HelpCenterSession {
        return HelpCenterSession(
            identityBuilder = AnonymousIdentity.Builder(),
            zendesk = Zendesk.INSTANCE,
            support = Support.INSTANCE
        )
    }
}
