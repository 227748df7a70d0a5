package analytics.platform

import analytics.EventSink
import analytics2.AppsFlyerAnalyticsProvider
import analytics2.CallbackAnalyticsProvider
import analytics2.FirebaseAnalyticsProvider
import app.events4.AppsFlyerEventTracker
import app.events4.CustomEventTracker
import app.events4.FirebaseEventLogger
import app.events4.GoogleAnalyticsEventTracker
import app.ui.contract.ViewContract
import org.koin.dsl.module
import app.userproperties.PropertyTracker as AnalyticsPropertyLogger

val analyticsModule = module {
    // These interfaces all resolve to the single EventDispatcher instance.
    single<EventSink> { get<EventDispatcher>() }
    // Four bindings share one EventDispatcher, so platforms added through PlatformDispatcher are
    // the ones used by sends.
    single<AnalyticsPropertyLogger> { get<EventDispatcher>() }
    single<ViewContract> { get<EventDispatcher>() }
    single<PlatformDispatcher> { get<EventDispatcher>() }
    // The ScreenState from get() is the singleton below, shared with anything else that injects
    // it.
    // The platforms whose SDKs are built from the app's context alone get the events and user
    // properties; Facebook (PurchaseEventLogger) needs an initialised Facebook SDK and stays out.
    single {
        EventDispatcher(screenNameProvider = get()).apply {
            listOf(get<FirebaseEventLogger>(), get<CustomEventTracker>(), get<GoogleAnalyticsEventTracker>(), get<AppsFlyerEventTracker>())
                .forEach(::addEventPlatform)
            listOf(get<FirebaseAnalyticsProvider>(), get<CallbackAnalyticsProvider>(), get<AppsFlyerAnalyticsProvider>())
                .forEach(::addUserPropertyPlatform)
        }
    }
    single { ScreenState() }
}
