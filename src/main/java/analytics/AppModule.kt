/*
 * Builds a Koin module with one factory binding for each listed analytics and session type, so
 * every injection request creates a new object instead of reusing a shared one. Each binding
 * passes its Scope and ParametersHolder to a separate definition object, which fetches its own
 * dependencies from that scope. The `as` cast then fixes the type that Koin registers the binding
 * under. Consumers must ask for exactly that type, and a definition that returns anything else
 * fails with ClassCastException when the type is first requested. The module must be loaded into
 * Koin before any of these types can be injected.
 */
package analytics

import app.analytics.events.AddressTrackingLogger
import app.analytics.events.AuthTracker
import app.analytics.events.BaseScreenEventTracker
import app.analytics.events.CreditCardTracker
import app.analytics.events.EventTracker
import app.analytics.events.DefaultEventTracker
import app.analytics.events.HelpTracker
import app.analytics.events.EventTracker2
import app.analytics.events.OnboardingTracker
import app.analytics.events.OrderEventTracker
import app.analytics.events.OrdersListTracker
import app.analytics.events.PaymentEventTracker
import app.analytics.events.ProductEventsTracker
import app.analytics.events.RatingTracker
import app.analytics.events.ReceivedByEventLogger
import app.analytics.events.ScoreEventLogger
import app.analytics.events.ScreenEventsDispatcher
import app.events4.AppsFlyerEventTracker
import app.events4.CustomEventTracker
import app.events4.FirebaseEventLogger
import app.events4.GoogleAnalyticsEventTracker
import app.events4.PurchaseEventLogger
import analytics2.AppsFlyerAnalyticsProvider
import analytics2.CallbackAnalyticsProvider
import analytics2.FirebaseAnalyticsProvider
import app.userproperties.RouterService
import org.koin.core.module.Module
import org.koin.dsl.module
import session.SessionInfo

object AppModule {

  val appModule: Module = module {
    // Some definitions are reached through an `instance` property and others are called directly
    // on the object. Both forms receive the current scope and the parameters given at the
    // injection site.
    factory { AppsFlyerFactory.instance.invoke(this, it) as AppsFlyerEventTracker }
    factory { AppEventsLoggerFactory.invoke(this, it) as PurchaseEventLogger }
    factory { FirebaseAnalyticsFactory.invoke(this, it) as FirebaseEventLogger }
    factory { GlobalTrackerFactory.invoke(this, it) as GoogleAnalyticsEventTracker }
    factory { LeanplumTrackerDefinition.invoke(this, it) as CustomEventTracker }
    factory { FirebaseAnalyticsDefinition.invoke(this, it) as FirebaseAnalyticsProvider }
    factory { LeanplumTrackingDefinition.invoke(this, it) as CallbackAnalyticsProvider }
    factory { AppsFlyerDefinition.invoke(this, it) as AppsFlyerAnalyticsProvider }
    factory { PairDependencyResolver.invoke(this, it) as RatingTracker }
    factory { PairDependencyDefinition.invoke(this, it) as BaseScreenEventTracker }
    factory {
      PairDependencyFactory.invoke(this, it) as CreditCardTracker
    }
    factory {
      TripleDependencyDefinition.invoke(this, it) as OrdersListTracker
    }
    factory {
      PairDependencyProvider.invoke(this, it) as OnboardingTracker
    }
    factory {
      TripleDependencyProvider.invoke(this, it) as ReceivedByEventLogger
    }
    factory {
      PairDependencyBuilder.invoke(this, it) as ScoreEventLogger
    }
    factory {
      QuintupleDependencyDefinition.invoke(this, it) as ProductEventsTracker
    }
    // The definitions from here through HelpTracker ignore the passed parameters and resolve every
    // constructor argument from the scope with get(). Each of those dependencies must therefore be
    // registered in Koin, or resolution fails when the tracker is requested.
    factory {
      SessionFactory.instance.invoke(this, it) as DefaultEventTracker
    }
    factory {
      WorkerFactory.instance.invoke(this, it) as AddressTrackingLogger
    }
    factory {
      SchedulerFactory.instance.invoke(this, it) as AuthTracker
    }
    factory {
      ProcessorFactory.instance.invoke(this, it) as OrderEventTracker
    }
    factory {
      DispatcherFactory.instance.invoke(this, it) as HelpTracker
    }
    factory {
      EventContextFactory.invoke(this, it) as PaymentEventTracker
    }
    factory {
      ValueEventFactory.invoke(this, it) as EventTracker
    }
    factory {
      NetworkEventFactory.invoke(this, it) as EventTracker2
    }
    factory {
      CartEventFactory.invoke(this, it) as RouterService
    }
    factory {
      // UserProperties takes a SessionInfo, which is bound further down. Koin looks bindings up
      // when they are requested, not in declaration order, so the order of bindings in this block
      // does not matter.
      LoggerFactory.invoke(this, it) as UserProperties
    }
    factory {
      TrackerFactory.invoke(this, it) as ScreenEventsDispatcher
    }
    // Because this is a factory, each SessionInfo request gets a fresh object unless the
    // definition itself returns a shared instance.
    factory {
      PurchaseEventFactory.invoke(this, it) as SessionInfo
    }
  }
}
