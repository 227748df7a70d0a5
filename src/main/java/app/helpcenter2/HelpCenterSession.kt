/*
 * Bundles the SDK objects for help-center calls; providerStore may return null, and setting
 * cancelled makes the OnSubscribe classes drop later results.
 */
package app.helpcenter2

import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.ProviderStore
import zendesk.support.Support

class HelpCenterSession(
    val identityBuilder: AnonymousIdentity.Builder,
    val zendesk: Zendesk,
    val support: Support
) {
    fun providerStore(): ProviderStore? = support.provider()

    var cancelled: Boolean = false
}
