/*
 * Puts a signed-in user and a chosen store where the app reads them. The token and user id go
 * through Koin's UserPreferences, and the store and zone go into the store preferences file with a
 * synchronous commit. Koin must already be started.
 */
package com.velrevo.app

import android.content.Context
import app.prefs2.UserPreferences
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

/** Signs user 1 in (token "access-1") at the stand-in's store 101 in zone 11, where the cart and checkout tests start. */
fun signInAtStore101() {
    GlobalContext.get().get<UserPreferences>().apply { setAuthToken("access-1"); setUserId(1) }
    RuntimeEnvironment.getApplication().getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit()
        .putInt("storeId", 101).putString("storeIdModality", "101").putInt("zoneId", 11).commit()
}
