package com.velrevo.presentation.views.activities

import app.data.contracts.UserSession
import app.prefs2.StoreConfigPrefs
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import store.StoreTestKoin

/** [StoreTestKoin]'s app with the app's own user session (its preferences) in place of the double, store 101 picked. */
internal object ProductTestKoin {
    fun start() {
        StoreTestKoin.start()
        loadKoinModules(module { single<UserSession> { app.di2.SessionInstanceDefinition(this, it) } })
        // The store of the stand-in's data that the user picked (store 101, zone 11).
        GlobalContext.get().get<StoreConfigPrefs>().preferences.edit().putInt("storeId", 101).putInt("zoneId", 11)
            .putString("storeColor", "#2E7D32").commit()
    }
}
