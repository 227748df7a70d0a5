/*
 * Starts and stops the stories test environment around each test. The start function resets
 * storeId to 101 and starts BackendStandIn. It then builds a fresh in-memory AppDatabase and a
 * proxy StoreSessionStore, and restarts Koin with the network and stories modules plus doubles for
 * the device id, store and warehouse. Tests call start in @Before and stop in @After; stop shuts
 * Koin down, closes the database and stops the backend.
 */
package presentation.viewmodels

import androidx.room.Room
import app.contracts.DeviceIdProvider
import app.contracts.StoreSessionStore
import app.di2.deviceIdDefinition
import app.di2.networkModule
import app.di2.storiesModule
import app.json.ApiResponseParser
import app.store.repository.StoreIdProvider
import app.store.repository.WarehouseIdProvider
import com.velrevo.data.db.AppDatabase
import com.velrevo.domain.models.StoreIdentificationData
import com.velrevo.domain.models.StoreStatus
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import java.lang.reflect.Proxy

/**
 * Koin with the network and stories modules against the backend stand-in (on its default port: the
 * stories API is on the ads client, whose base URL names it), an in-memory database, and the
 * current store ([storeId], warehouse 1001) answered by doubles: the store session belongs to
 * another part.
 */
internal object StoriesTestKoin {
    /**
     * Read on every call by the store doubles, so a test may change it mid-test. start resets it
     * so the change does not carry into the next test.
     */
    var storeId = 101
    /**
     * Assigned in start, so calling stop before start throws UninitializedPropertyAccessException.
     */
    lateinit var db: AppDatabase

    fun start() {
        storeId = 101
        val server = BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries lets the tests call DAO methods such as getAll synchronously on
        // the test thread.
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        // getStoreData puts the current storeId into StoreIdentificationData as a string. Any
        // other method throws UnsupportedOperationException.
        val store = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreSessionStore::class.java)) { _, m, _ ->
            when (m.name) {
                "getStoreId" -> storeId
                "getStoreData" -> StoreIdentificationData("$storeId", "Velrevo Súper", false, "supermarket", StoreStatus.AVAILABLE)
                else -> throw UnsupportedOperationException(m.name)
            }
        } as StoreSessionStore
        // startKoin fails if a Koin is already running, so the previous one is stopped first.
        stopKoin()
        startKoin {
            androidContext(app)
            modules(
                deviceIdDefinition, networkModule, storiesModule,
                module {
                    single(org.koin.core.qualifier.named("baseUrl")) { server.url("/api/").toString() }
                    single<DeviceIdProvider> { object : DeviceIdProvider { override fun getDeviceID() = "device-1" } }
                    single { ApiResponseParser() }
                    single { db }
                    single { store }
                    // The getter reads StoriesTestKoin.storeId on each access rather than
                    // capturing its value when the single is built.
                    single<StoreIdProvider> { object : StoreIdProvider { override val storeId get() = StoriesTestKoin.storeId } }
                    single<WarehouseIdProvider> { object : WarehouseIdProvider { override val warehouseId = 1001L } }
                }
            )
        }
    }

    fun stop() {
        stopKoin()
        // Koin is stopped before the database it hands out is closed.
        db.close()
        BackendStandIn.stop()
    }
}
