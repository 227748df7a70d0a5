/*
 * Registers the stories and brand room definitions for Koin. Remote and local repositories are
 * singles over the stories API and the channel and story DAOs, while the dependency bundles that
 * the use cases take are factories rebuilt on every get. Also declares the named EXOPLAYER scope,
 * whose entries MediaPlayerModule adds.
 */
package app.di2

import app.credits.RelationshipMapper
import app.network.api2.StoriesApi
import app.contracts.PriteNoService
import app.deeplink.DeepLinkMapper
import app.network.api2.PriteNoDetailApi
import app.presentation2.PriteNoDetailViewModel
import app.priteno.PriteNoDependencies
import app.priteno.PriteNoMapper
import app.stories.data.ApiStoreChannelsRepository
import app.stories.data.ApiStoriesRepository
import app.stories.data.ChannelDaoRepository
import app.stories.data.StoryDaoDataSource
import app.stories.usecases.LocalStoriesDeps
import app.stories.usecases.RemoteStoriesDeps
import app.stories.usecases.StoriesRepositories
import app.stories2.CartPricing
import app.stories2.ChannelsRemoteRepository
import app.stories2.StoriesLocalRepository
import app.stories2.StoriesRemoteRepository
import com.velrevo.data.db.AppDatabase
import com.velrevo.data.db.dao.ChannelsDao
import com.velrevo.data.db.dao.StoryDao
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.core.qualifier.named
import app.injection.media.MediaPlayerModule
import stories.ChannelsMapper

/**
 * The story channels (J11): the stories API on the ads client, the channel and viewed-story
 * stores on the app's database, and the use cases built by the definitions of this package; the
 * brand room detail (its API on the ads client, StoryRepository, PriteNoDetailViewModel).
 * AppDatabase, StoreSessionStore, StoreIdProvider, WarehouseIdProvider and ApiResponseParser come from the modules
 * that own them.
 */
val storiesModule = module {
    single<StoriesApi> { AdsApiServiceFactoryZ1.instance(this, it) as StoriesApi }
    single<ChannelsDao> { ChannelsDaoProvider(this, it) as ChannelsDao }
    // StoryDao comes straight from the AppDatabase single's storyDao accessor, while ChannelsDao
    // is built by a provider object.
    single<StoryDao> { get<AppDatabase>().storyDao() }
    single<ChannelsRemoteRepository> {
        // Built from three by-type collaborators, the array response mapper, and the channels
        // mapper passed as the invoke reference of a ChannelsMapperFunction.
        ApiStoreChannelsRepository(get(), get(), get(), RelationshipMapper.arrayResponseMapper, ChannelsMapperFunction(ChannelsMapper())::invoke)
    }
    // Each local repository wraps one DAO resolved by type.
    single<CartPricing> { ChannelDaoRepository(get()) }
    single<StoriesLocalRepository> { StoryDaoDataSource(get()) }
    factory<StoriesRepositories>(definition = QuintupleDependencyFactoryB)
    factory<LocalStoriesDeps>(definition = SingleDependencyFactoryE)
    single<StoriesRemoteRepository> {
        // Receives both the single and the array response mappers and two separate DeepLinkMapper
        // instances, one per wrapper.
        ApiStoriesRepository(
            get(), get(), get(), RelationshipMapper.singleResponseMapper, RelationshipMapper.arrayResponseMapper,
            StoriesMappingReference(DeepLinkMapper()), MapDeepLinkToDomain(DeepLinkMapper())
        )
    }
    factory<RemoteStoriesDeps>(definition = TripleDependencyFactoryC)
    single<PriteNoDetailApi> { RetrofitAdsApiFactory(this, it) as PriteNoDetailApi }
    factory<PriteNoMapper>(definition = HelpCenterFactory)
    single<PriteNoService> { StoryRepositoryFactory(this, it) as PriteNoService }
    factory<PriteNoDependencies>(definition = CheckoutDependenciesFactory)
    // Each instance receives a new MutableLiveData and Dispatchers.IO as its dispatcher argument.
    viewModel { PriteNoDetailViewModel(get(), get(), MutableLiveData(), Dispatchers.IO) }
    // The players' "EXOPLAYER" scope (getExoPlayerScope): the media cache, data sources, configured
    // player and the DownloadManager of VideoDownloadService.
    scope(named("EXOPLAYER"), MediaPlayerModule)
}
