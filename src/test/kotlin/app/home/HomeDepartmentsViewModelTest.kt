/*
 * Checks that HomeDepartmentsViewModel publishes the departments that HomeDepartmentsLoader
 * fetches from the BackendStandIn server, and records the load in SavedStateHandle only when it
 * succeeds. setUp makes every Rx scheduler a trampoline, starts the server and builds a Koin graph
 * whose Retrofit points at it. viewModel() then builds the loader from that graph plus interface
 * proxies. Because the proxies and the loader are built per call, a test has to set storeId before
 * calling viewModel(). The LiveData and SavedStateHandle fields are handed to the view model, so
 * assertions read them directly after loadDepartments() returns.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.contracts.AuthTokenStore
import app.contracts.DeviceIdProvider
import app.contracts.HomeDepartmentService
import app.di2.RetrofitProvider
import app.di2.storeCatalogModule
import app.json.ApiResponseParser
import app.network.api2.StoreMenuApi
import app.state.DepartmentState
import app.store.HomeDepartmentsLoader
import com.velrevo.R
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinApplication
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import stubs.backend.BackendStandIn
import java.lang.reflect.Proxy

/** J7: the departments tab loads the store's departments through the loader and the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeDepartmentsViewModelTest {

    private lateinit var koin: KoinApplication
    /**
     * Read through the getStoreId proxy on every call. The failure test sets it to an id the
     * backend's store list lacks.
     */
    private var storeId = 101
    /**
     * Shared with the view model so that assertions read the published DepartmentState without
     * observing it.
     */
    private val state = MutableLiveData<DepartmentState>()
    private val savedState = SavedStateHandle()

    /** The session side of the loader: only the calls the departments load makes answer. */
    private inline fun <reified T> session(vararg answers: Pair<String, () -> Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name]?.invoke() ?: throw UnsupportedOperationException(method.name)
        } as T

    /**
     * Proxies built with no answers throw UnsupportedOperationException naming the method on any
     * call. If the loader begins to use one of them, the test fails and names that call.
     */
    private fun viewModel(): HomeDepartmentsViewModel {
        // getAuthToken answers "access-1", which is the token value passed for the backend
        // request.
        val loader = HomeDepartmentsLoader(
            session("getStoreId" to { storeId }),
            koin.koin.get<HomeDepartmentService>(),
            session(), session(),
            session<AuthTokenStore>("getAuthToken" to { "access-1" }),
            session("check" to { 11 }),
            session(), session(), session()
        ) { false }
        return HomeDepartmentsViewModel(loader, state, savedState)
    }

    @Before
    fun setUp() {
        // With trampoline schedulers, subscribeOn(io) and observeOn(main) run inline. state.value
        // is therefore already set when loadDepartments() returns, and no waiting is needed.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The init handler is replaced as well, because the main-thread scheduler can be created
        // on first access before the per-call handler applies.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val server = BackendStandIn.start(0)
        koin = koinApplication {
            modules(
                module {
                    // The "retrofitApi" qualifier is the name that the StoreMenuApi binding below
                    // resolves. Its base URL is the running server's "/api/" path.
                    single<Retrofit>(named("retrofitApi")) {
                        RetrofitProvider("device-1", object : DeviceIdProvider { override fun getDeviceID() = "device-1" })
                            .createRetrofit(server.url("/api/").toString())
                    }
                    single { ApiResponseParser() }
                    single<StoreMenuApi> { get<Retrofit>(named("retrofitApi")).create(StoreMenuApi::class.java) }
                },
                storeCatalogModule
            )
        }
    }

    @After
    fun tearDown() {
        // Koin is closed before the server stops, and the Rx plugins are reset last. This keeps
        // the trampoline handlers from leaking into later test classes.
        koin.close()
        BackendStandIn.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun loadedDepartmentsAreShownAndRemembered() {
        viewModel().loadDepartments()

        // The cast throws ClassCastException for any other state, which fails the test and shows
        // what was published.
        val success = state.value as DepartmentState.Success
        // The ids must match in this exact order, so reordering the departments anywhere along the
        // path breaks the test.
        assertEquals(listOf(10L, 20L, 12L), success.departments.map { it.id })
        // The saved "ALREADY_LOADED_DEPARTMENTS" flag is set only on a successful load.
        assertEquals(true, savedState.get<Boolean>("ALREADY_LOADED_DEPARTMENTS"))
    }

    @Test
    fun aFailedLoadShowsTheRequestErrorAndIsNotRemembered() {
        storeId = 999

        viewModel().loadDepartments()

        // A failed request maps to the error_request string resource, and the saved flag stays
        // unset (null, not false).
        assertEquals(DepartmentState.ErrorReturnResource(R.string.error_request), state.value)
        assertNull(savedState.get<Boolean>("ALREADY_LOADED_DEPARTMENTS"))
        // Guards the test's premise: the failure is only meaningful if the backend data really has
        // no store 999.
        assertTrue(BackendStandIn.data.stores.none { it.id == 999 })
    }
}
