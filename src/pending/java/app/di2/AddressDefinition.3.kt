/*
 * Builds a Koin module holding one shared LastUserOrderRepositoryImpl, wired from preferences, the
 * help-center API, a response parser and two mappers.
 */
package app.di2

import app.data.helpcenter.LastUserOrderRepositoryImpl
import app.json.ApiResponseParser
import app.network.api2.HelpCenterApi
import app.credits.RelationshipMapper
import app.prefs2.UserPreferences
import app.prefs2.UserPrefs
import helpcenter.FactoryImpl
import org.koin.dsl.module

val addressModule = module {

    // Registered under the concrete Impl type, so callers must ask for LastUserOrderRepositoryImpl
    // itself.
    single<LastUserOrderRepositoryImpl> {
        LastUserOrderRepositoryImpl(
            userPreferences = get<UserPreferences>(),
            api = get<HelpCenterApi>(),
            appPrefs = get<UserPrefs>(),
            responseParser = get<ApiResponseParser>(),
            responseMapper = RelationshipMapper.includeResponseMapper,
            lastUserOrderMapper = get<FactoryImpl>().run(::LastUserZenleRoFunction)
        )
    }
}
