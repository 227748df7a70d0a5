/*
 * Declares two Koin modules of singletons: one opens the app database and exposes each of its
 * eleven DAOs, and the other registers ten preference providers. Every DAO binding resolves
 * AppDatabase through get(), so all DAOs come from one shared database instance and depend on that
 * definition. Each preference provider likewise depends on whatever the container binds for its
 * constructor argument.
 */
package app.di2

import com.velrevo.data.db.AppDatabase
import com.velrevo.data.db.dao.CartDao
import com.velrevo.data.db.dao.ChannelsDao
import com.velrevo.data.db.dao.CountryDao
import com.velrevo.data.db.dao.DocumentTypeDao
import com.velrevo.data.db.dao.InstallmentsTypeDao
import com.velrevo.data.db.dao.ProductOriginDataDao
import com.velrevo.data.db.dao.StoryDao
import com.velrevo.data.db.dao.SurveysDao
import com.velrevo.data.db.dao.jalvoDex.CampaignsDao
import com.velrevo.data.db.dao.jalvoDex.PrizesDao
import com.velrevo.data.db.dao.jalvoDex.ProductsCampaignsDao
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import prefs.AddressPreferencesProvider
import prefs.CampaignPrizePreferencesProvider
import prefs.CheckoutPreferencesProvider
import prefs.ConfigPreferencesProvider
import prefs.CurrencyPreferencesProvider
import prefs.DataPreferencesProvider
import prefs.FeatureFlagPreferencesProvider
import prefs.SquadPreferencesProvider
import prefs.StorePreferencesProvider
import app.di2.UserPreferencesProvider

object DaoModules {

    // --- Database ---
    val daoModule = module {
        // androidContext() only resolves if the Koin application was started with an Android
        // context. The database is created once, on first request, and then shared.
        single<AppDatabase> { AppDatabase.getInstance(androidContext()) }
        // Each DAO is fetched once from the shared database and reused for as long as the
        // container lives.
        single<CartDao> { get<AppDatabase>().cartDao() }
        single<DocumentTypeDao> { get<AppDatabase>().documentTypeDao() }
        single<SurveysDao> { get<AppDatabase>().surveysDao() }
        single<CountryDao> { get<AppDatabase>().countryDao() }
        single<ProductOriginDataDao> { get<AppDatabase>().productOriginDataDao() }
        single<InstallmentsTypeDao> { get<AppDatabase>().installmentsTypeDao() }
        single<StoryDao> { get<AppDatabase>().storyDao() }
        single<ChannelsDao> { get<AppDatabase>().channelsDao() }
        single<CampaignsDao> { get<AppDatabase>().campaignsDao() }
        single<PrizesDao> { get<AppDatabase>().prizesDao() }
        single<ProductsCampaignsDao> { get<AppDatabase>().productsCampaignsDao() }
    }

    // --- Preferences ---
    val repositoryModule = module {
        // Each provider's single constructor argument is resolved by type from the container, so a
        // matching definition must be loaded, or the first lookup fails.
        single { UserPreferencesProvider(get()) }
        single { ConfigPreferencesProvider(get()) }
        single { AddressPreferencesProvider(get()) }
        single { CheckoutPreferencesProvider(get()) }
        single { DataPreferencesProvider(get()) }
        single { CurrencyPreferencesProvider(get()) }
        single { StorePreferencesProvider(get()) }
        single { SquadPreferencesProvider(get()) }
        single { CampaignPrizePreferencesProvider(get()) }
        single { FeatureFlagPreferencesProvider(get()) }
    }
}
