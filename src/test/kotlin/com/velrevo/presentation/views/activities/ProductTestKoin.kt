/*
 * Starts StoreTestKoin's Koin app and then adjusts it for the product detail tests. It installs a
 * new cart bus and the app's own bindings for the session, the store id and the campaign stores.
 * It then writes the preferences that pick store 101 in zone 11 for a user in city 1 with channel
 * 1. loadKoinModules runs after StoreTestKoin.start so its definitions are loaded over those
 * already there, and the preferences are written last because they are reached through that graph.
 */
package com.velrevo.presentation.views.activities

import app.data.contracts.UserSession
import app.prefs2.StoreConfigPrefs
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import store.StoreTestKoin

/** [StoreTestKoin]'s app with the app's own user session, store id and campaign stores in place of the doubles, store 101 picked. */
internal object ProductTestKoin {
    /**
     * Called from each test's setUp, before any screen is built.
     */
    fun start() {
        StoreTestKoin.start()
        // Robolectric leaves the screens of earlier tests resumed, their cart controllers listening
        // to the app-wide cart bus: a new bus keeps them from answering this test's cart events.
        app.events.ProductEvents::class.java.getDeclaredField("events").apply { isAccessible = true }
            .set(app.events.ProductEvents, io.reactivex.subjects.PublishSubject.create<app.events.ProductEvents.ProductEvent>())
        loadKoinModules(module {
            single<UserSession> { app.di2.SessionInstanceDefinition(this, it) }
            // The store the user picked, as the app reads it from the store preferences.
            single<app.store.repository.StoreIdProvider> { app.di2.StoreIdAdapterDefinition(this, it) }
            // The cart's campaign stores as the app binds them: adding a product refreshes its campaigns.
            single<campaign.prize.PrizeRepository> { app.di2.ProductCampaignLocalDataSourceDefinition(this, it) }
            single<campaign.prize.CampaignRepository> {
                // The campaign repository is built straight over the campaigns DAO of the
                // AppDatabase resolved from the same graph.
                app.campaigns.prize.CampaignPrizeRepositoryImpl(get<com.velrevo.data.db.AppDatabase>().campaignsDao())
            }
        })
        // The store of the stand-in's data that the user picked (store 101, zone 11).
        GlobalContext.get().get<StoreConfigPrefs>().preferences.edit().putInt("storeId", 101).putInt("zoneId", 11)
            .putString("storeColor", "#2E7D32").commit()
        // The user of city 1 has an address there and it is the one selected.
        GlobalContext.get().get<app.prefs2.UserPrefs>().preferences.edit().putInt("city_id", 1).commit()
        // Channel 1 is the only channel id the user has.
        GlobalContext.get().get<app.data.contracts.ChannelIdStore>().setChannelIds(listOf(1L))
        // The city id is written to both the user preferences and the address preferences.
        GlobalContext.get().get<app.prefs2.AddressPreferences>().preferences.edit().putInt("city_id", 1).commit()
    }
}
