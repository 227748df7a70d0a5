/*
 * Registers one shared CapacityRepository that reads both user preferences and store configuration
 * preferences from the container.
 */
package app.di2

import app.data.repository.CapacityRepository
import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPrefs
import org.koin.dsl.module

val shippingModule = module {

    single<CapacityRepository> {
        CapacityRepository(configPreferences = get<UserPrefs>(), storePreferences = get<StoreConfigPrefs>())
    }
}
