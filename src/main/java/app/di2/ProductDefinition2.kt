/*
 * Registers one AppConfigRepository backed by UserPrefs, and bind makes lookups of
 * FirstLaunchStore return that same instance.
 */
package app.di2

import app.contracts.FirstLaunchStore
import app.data.repository.AppConfigRepository
import app.prefs2.UserPrefs
import org.koin.dsl.bind
import org.koin.dsl.module

val productModule = module {

    single<AppConfigRepository> {
        AppConfigRepository(configPreferences = get<UserPrefs>())
    } bind FirstLaunchStore::class
}
