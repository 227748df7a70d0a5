package app.di2

import app.data.repository.AppConfigRepository
import app.prefs2.UserPrefs
import org.koin.dsl.module

val productModule = module {

    // Single, so app config is read through one shared repository.
    single<AppConfigRepository> {
        AppConfigRepository(userPrefs = get<UserPrefs>())
    }
}
