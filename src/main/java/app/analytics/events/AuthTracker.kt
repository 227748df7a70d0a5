/*
 * Turns login, sign-up and privacy-policy actions into analytics events and hands them to the
 * inherited logEvent. Most methods follow one pattern: a receiver lambda registers an event name
 * and a parameter builder on a new EventRegistry, the lambda is applied to that registry, and its
 * platformEvents go through EventFactory.create into an EventBatch that is logged. The last four
 * methods pass an event object or lambda straight to logEvent instead.
 */
package app.analytics.events

import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper
import analytics.platform.AppsflyerPlatform

/** Tracks login, sign-up and privacy policy events. */
class AuthTracker(
    logger: EventSink,
    defaultEventProperties: UserProperties,
    val trackScreenEventsDispatcher: ScreenEventsDispatcher
) : AnalyticsMenuWrapper(logger, defaultEventProperties) {

    /**
     * Logs cellphone_login_method with the given source followed by the default parameters, sent
     * to the platforms in context.
     */
    fun trackLoginMethod(source: String) {
        val builder: EventRegistry.() -> Unit = {
            addPlatformEvents(context, "cellphone_login_method") {
                // Inside this block, this is the parameter builder supplied by addPlatformEvents,
                // not the tracker, so parameters land on the event being built.
                val params = this
                params.putParameter("source", source)
                addDefaultParameters(params)
            }
        }
        val registry = EventRegistry()
        // Applying the builder only records events on the registry; nothing is sent until the
        // batch is logged on the next line, so this order has to stay.
        builder(registry)
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    fun trackPrivacyPolicyAccepted(isCheckoutCheck: Boolean, funnelStep: String) {
        val builder: EventRegistry.() -> Unit = {
            addPlatformEvents(context, "privacy_policy_accepted",
                PrivacyPolicyAcceptedProps(this@AuthTracker, isCheckoutCheck, funnelStep))
        }
        val registry = EventRegistry()
        builder(registry)
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /**
     * Clicked takes only the checkout flag, while viewed and accepted also carry the funnel step.
     */
    fun trackPrivacyPolicyClicked(isCheckoutCheck: Boolean) {
        val builder: EventRegistry.() -> Unit = {
            addPlatformEvents(context, "privacy_policy_clicked",
                PrivacyPolicyClickedProps(this@AuthTracker, isCheckoutCheck))
        }
        val registry = EventRegistry()
        builder(registry)
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /**
     * Viewed and accepted carry the same inputs but use different builders: FunnelStepEventBuilder
     * here, PrivacyPolicyAcceptedProps for acceptance.
     */
    fun trackPrivacyPolicyViewed(isCheckoutCheck: Boolean, funnelStep: String) {
        val builder: EventRegistry.() -> Unit = {
            addPlatformEvents(context, "privacy_policy_viewed",
                FunnelStepEventBuilder(this@AuthTracker, isCheckoutCheck, funnelStep))
        }
        val registry = EventRegistry()
        builder(registry)
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    fun trackUserSignedIn() {
        val builder: EventRegistry.() -> Unit = {
            addPlatformEvents(context, "user_signed_in", ScreenParamLambda(this@AuthTracker))
        }
        val registry = EventRegistry()
        builder(registry)
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /**
     * Sign-up is the only event in this class whose platform set is widened with AppsflyerPlatform
     * on top of context.
     */
    fun trackUserSignedUp() {
        val builder: EventRegistry.() -> Unit = {
            addPlatformEvents(context + AppsflyerPlatform, "user_signed_up",
                UserSignedUpParams(this@AuthTracker))
        }
        val registry = EventRegistry()
        builder(registry)
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /**
     * The source string is handed to SourceEventLambda, which serves as this event's parameter
     * builder.
     */
    fun trackUserLogin(source: String) {
        val builder: EventRegistry.() -> Unit = {
            addPlatformEvents(context, "user_login", SourceEventLambda(this@AuthTracker, source))
        }
        val registry = EventRegistry()
        builder(registry)
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /** Records a password-recovery request sent for a valid email. */
    fun trackRecoverySend() = logEvent(RecoverySendEventBuilder(this))

    /** The referral code was shared from the credits screen. */
    fun trackReferrerCodeAction() = logEvent(ReferralCodeSharedEvent(this))

    /**
     * Passes a NoVerificationCodeTracker built around this tracker directly to logEvent, skipping
     * the registry and batch steps.
     */
    fun trackNoVerificationCode() = logEvent(NoVerificationCodeTracker(this))

    /** The user asked to check the code the PIN brought. */
    fun trackSMSCodeGeneration() = logEvent { it.addPlatformEvents(platforms, "sms_code_generation") { addDefaultParameters(this) } }
}
