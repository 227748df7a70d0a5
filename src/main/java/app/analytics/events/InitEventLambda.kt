/*
 * Registers the init event on the splash tracker's platforms plus AppsflyerPlatform.
 * FirstInitLambda reads the first-launch and deeplink flags kept on this object.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

class InitEventLambda(
    val parent: BaseScreenEventTracker,
    val isFirstLaunch: Boolean,
    val isDeepLink: Boolean
) : (EventRegistry) -> Unit {
    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(
            parent.context + AppsflyerPlatform,
            "init",
            FirstInitLambda(this)
        )
    }
}
