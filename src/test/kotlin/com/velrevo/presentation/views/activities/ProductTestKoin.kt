package com.velrevo.presentation.views.activities

import app.data.contracts.UserSession
import app.prefs2.StoreConfigPrefs
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import store.StoreTestKoin

/** [StoreTestKoin]'s app with the app's own user session (its preferences) and campaign stores in place of the doubles, store 101 picked. */
internal object ProductTestKoin {
    fun start() {
        StoreTestKoin.start()
        loadKoinModules(module {
            single<UserSession> { app.di2.SessionInstanceDefinition(this, it) }
            // The cart's campaign stores as the app binds them: adding a product refreshes its campaigns.
            single<campaign.prize.PrizeRepository> { app.di2.ProductCampaignLocalDataSourceDefinition(this, it) }
            single<campaign.prize.CampaignRepository> {
                app.campaigns.prize.CampaignPrizeRepositoryImpl(get<com.velrevo.data.db.AppDatabase>().campaignsDao())
            }
        })
        // The store of the stand-in's data that the user picked (store 101, zone 11).
        GlobalContext.get().get<StoreConfigPrefs>().preferences.edit().putInt("storeId", 101).putInt("zoneId", 11)
            .putString("storeColor", "#2E7D32").commit()
        // The user of city 1 has an address there and it is the one selected.
        GlobalContext.get().get<app.prefs2.UserPrefs>().preferences.edit().putInt("city_id", 1).commit()
        GlobalContext.get().get<app.data.contracts.ChannelIdStore>().setChannelIds(listOf(1L))
        GlobalContext.get().get<app.prefs2.AddressPreferences>().preferences.edit().putInt("city_id", 1).commit()
    }
}
