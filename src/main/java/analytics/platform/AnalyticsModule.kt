package analytics.platform

import analytics.EventSink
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
    single { EventDispatcher(screenNameProvider = get()) }
    single { ScreenState() }
}
