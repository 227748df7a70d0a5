package presentation.viewmodels

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.contracts.DeviceIdProvider
import app.contracts.StoreSessionStore
import app.di2.deviceIdDefinition
import app.di2.networkModule
import app.di2.storiesModule
import app.json.ApiResponseParser
import app.store.repository.WarehouseIdProvider
import app.stories.state.ChannelsState
import app.stories.usecases.StoriesRepositories
import com.velrevo.data.db.AppDatabase
import com.velrevo.data.db.dao.StoryDao
import com.velrevo.data.db.entities.StoryEntity
import com.velrevo.domain.models.StoreIdentificationData
import com.velrevo.domain.models.StoreStatus
import com.velrevo.domain.models.stories.Placement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import java.lang.reflect.Proxy

/** J11: the store's story channels, loaded from the backend stand-in into the app's database. */
@RunWith(RobolectricTestRunner::class)
class ChannelsViewModelTest {

    private var storeId = 101
    private lateinit var db: AppDatabase

    @Before
    fun start() {
        // The stories API is on the ads client, whose base URL names the stand-in's default port.
        val server = BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val store = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreSessionStore::class.java)) { _, m, _ ->
            when (m.name) {
                "getStoreId" -> storeId
                "getStoreData" -> StoreIdentificationData("$storeId", "Velrevo Súper", false, "supermarket", StoreStatus.AVAILABLE)
                else -> throw UnsupportedOperationException(m.name)
            }
        } as StoreSessionStore
        stopKoin()
        startKoin {
            androidContext(app)
            modules(
                deviceIdDefinition, networkModule, storiesModule,
                // Bindings owned by other parts' modules.
                module {
                    single(named("baseUrl")) { server.url("/api/").toString() }
                    single<DeviceIdProvider> { object : DeviceIdProvider { override fun getDeviceID() = "device-1" } }
                    single { ApiResponseParser() }
                    single { db }
                    single { store }
                    single<WarehouseIdProvider> { object : WarehouseIdProvider { override val warehouseId = 1001L } }
                }
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        db.close()
        BackendStandIn.stop()
    }

    private fun load(viewModel: ChannelsViewModel): ChannelsState? {
        viewModel.loadChannels(Placement.STORE_HOME)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.channelsRequestState.value
            if (state != null && state != ChannelsState.Idle) return state
            Thread.sleep(50)
        }
        return viewModel.channelsRequestState.value
    }

    private fun viewModel() = ChannelsViewModel(SavedStateHandle(), GlobalContext.get().get<StoriesRepositories>(), {})

    @Test
    fun theStoreChannelsAreStoredWithTheirBrandAndTheViewedOnesLast() {
        val stories = GlobalContext.get().get<StoryDao>()
        // The active story of channel 1 was seen; channel 7 is no longer offered.
        stories.insert(StoryEntity(channelId = 1, storyId = 9001, isViewed = true)).blockingAwait()
        stories.insert(StoryEntity(channelId = 7, storyId = 1, isViewed = true)).blockingAwait()

        val state = load(viewModel()) as ChannelsState.Success

        assertEquals(listOf(2L, 1L), state.channels.map { it.id })
        assertEquals(listOf("Lácteos del Valle", "Frutícola"), state.channels.map { it.brandName })
        assertEquals(listOf(false, true), state.channels.map { it.isEachStoryViewed })
        assertEquals(listOf(1L), stories.getAll().map { it.channelId })
    }

    @Test
    fun aChannelTakenOffLosesItsStoriesAndAStoreWithoutChannelsFails() {
        val stories = GlobalContext.get().get<StoryDao>()
        stories.insert(StoryEntity(channelId = 2, storyId = 9002, isViewed = true)).blockingAwait()
        BackendStandIn.data.channels.replaceAll { if (it.id == 2) it.copy(status = false) else it }

        val state = load(viewModel()) as ChannelsState.Success
        assertEquals(listOf(1L), state.channels.map { it.id })
        assertEquals(emptyList<Long>(), stories.getAll().map { it.channelId })

        storeId = 999
        assertEquals(ChannelsState.Failure, load(viewModel()))
    }
}
