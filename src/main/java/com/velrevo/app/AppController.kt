/*
 * Process-wide entry point. onCreate publishes the application and a device id through static
 * fields, then restarts Koin with the app's module list, so anything resolved later sees both. The
 * companion fields are plain mutable statics shared by Java and Kotlin code. getTracker keeps one
 * analytics tracker per configuration for the life of the process.
 */
package com.velrevo.app

import android.app.Application
import android.provider.Settings
import appstate.AppMode
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import java.util.UUID

/**
 * The application: keeps itself, the device id and the state of the top-level screens where the
 * code reads them, and starts Koin with every module of the app.
 */
class AppController : Application() {

    /**
     * Keyed by the tracker configuration resource id. It is only touched inside the synchronized
     * getTracker, because HashMap itself is not thread-safe.
     */
    private val trackers = HashMap<Int, Tracker>()

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so any code run later in onCreate can already reach the application
        // through getInstance.
        instance = this
        // Set before Koin starts: definitions read it while they are resolved.
        UNIQUE_DEVICE_ID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            ?: UUID.randomUUID().toString()
        // Clears any Koin container already running in this process, because startKoin throws when
        // one is already started.
        stopKoin()
        startKoin {
            // Gives the definitions the application as their Android context.
            androidContext(this@AppController)
            // unreferencedDefinitions and the module blocks may bind one type twice: the later wins.
            allowOverride(true)
            modules(
                listOf(
                    analytics.platform.analyticsModule,
                    app.di2.deviceIdDefinition,
                    app.di2.FirebaseModules.firebaseModule,
                    app.di2.networkModule,
                    app.di2.unreferencedDefinitions,
                    *app.injection.media.allModules.toTypedArray(), // the media presenters and exoPlayerModule
                    app.di2.accountModule,
                    app.di2.cartModule,
                    app.di2.checkoutModule,
                    app.di2.favoriteModule,
                    app.di2.helpCenterModule,
                    app.di2.marketplaceModule,
                    app.di2.ordersModule,
                    app.di2.prizesModule,
                    app.di2.storeCatalogModule,
                    app.di2.storiesModule,
                    app.di2.profileModule, // market
                    analytics.AppModule.appModule, // start
                    app.di2.privacyPolicyModule, // start
                    app.di2.productModule, // countries
                    app.di2.walletModule,
                    app.di2.masterHomeModule, // start: the marketplace's step chain
                    app.di2.searchModule,
                    app.di2.orderModule, // orders
                    app.di2.rateModule, // orders
                    app.di2.appModule, // the ActionsViewModel scope
                    app.di2.shippingModule,
                )
                // Join this list as their files compile (src/pending/java), each by the name given:
                // app.di2.AppModule2.appModule, app.di2.module, app.di2.diModule,
                // app.di2.placesDefinition, app.di2.sessionDefinition, app.di2.viewModelsDefinition,
                // app.di2.orderScoreDefinition, app.di2.serviceDefinition, app.di2.baseUrlDefinition,
                // app.di2.addressModule, app.di2.authModule,
                // app.di2.cartAccessModule, app.di2.DaoModules.daoModule,
                // app.di2.DaoModules.repositoryModule, app.di2.dataModule,
                // app.di2.DataModules.dataModule, app.di2.definitionRegistrar,
                // app.di2.paymentModule, app.di2.productModule, app.di2.profileModule,
                // app.di2.serviceModule,
                // app.di2.storyModule, app.di2.storyRepositoryModule,
                // and app.di2.editOrderModule.
            )
        }
    }

    /** One tracker per configuration, created on first use and kept. */
    @Synchronized
    fun getTracker(configResId: Int): Tracker =
        trackers.getOrPut(configResId) { GoogleAnalytics.getInstance(this).newTracker(configResId) }

    companion object {
        @JvmField
        var instance: AppController? = null

        /**
         * Null until onCreate has run.
         */
        @JvmStatic
        fun getInstance(): AppController? = instance

        /**
         * Holds ANDROID_ID. When the platform returns null, it holds a random UUID that is drawn
         * again on every onCreate; nothing here stores it, so in that case the id changes between
         * process starts.
         */
        @JvmField
        var UNIQUE_DEVICE_ID: String? = null

        /**
         * Top-level screen states, both starting at AppMode.Default. A write by one screen is seen
         * by every reader of the field, and nothing here synchronizes those writes.
         */
        @JvmField
        var homeStoreState: AppMode = AppMode.Default

        @JvmField
        var marketplaceState: AppMode = AppMode.Default
    }
}
