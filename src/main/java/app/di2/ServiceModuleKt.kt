/*
 * Registers twenty Koin factory definitions, one for each object in ServicesModule, so every
 * request for a built type creates a new instance from dependencies resolved at that moment. Koin
 * binds each definition to the type its object returns, not to the object's name.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each object is a plain (Scope, ParametersHolder) function, which matches Koin's Scope-receiver
 * definition type, so it can be passed as the definition with no lambda around it.
 */
val serviceModule: Module = module {
    factory(definition = ServicesModule.ConfigStoreFactory)
    factory(definition = ServicesModule.SessionServiceFactory)
    factory(definition = ServicesModule.ProfileServiceFactory)
    factory(definition = ServicesModule.SyncServiceFactory)
    factory(definition = ServicesModule.CatalogServiceFactory)
    factory(definition = ServicesModule.CacheFactory)
    factory(definition = ServicesModule.AccountServiceFactory)
    factory(definition = ServicesModule.SettingsServiceFactory)
    factory(definition = ServicesModule.TokenServiceFactory)
    factory(definition = ServicesModule.NotificationServiceFactory)
    factory(definition = ServicesModule.LoggerFactory)
    factory(definition = ServicesModule.OrderServiceFactory)
    factory(definition = ServicesModule.ReportServiceFactory)
    factory(definition = ServicesModule.InventoryServiceFactory)
    factory(definition = ServicesModule.MetricsServiceFactory)
    factory(definition = ServicesModule.ReaderServiceFactory)
    factory(definition = ServicesModule.KeyStoreServiceFactory)
    factory(definition = ServicesModule.AnalyticsServiceFactory)
    factory(definition = ServicesModule.CheckoutServiceFactory)
    factory(definition = ServicesModule.SearchServiceFactory)
}
