/*
 * Runs BannersViewModel on a real Retrofit stack pointed at BackendStandIn, with every other
 * collaborator replaced by a reflection proxy. viewModel() wires FeaturedApi, the parser, the
 * array relationship mapper and BannerMapper into BannerListRepository. It then hands that
 * repository to BannersRepositories together with the proxies. Each test swaps the IO and main
 * schedulers for trampoline before calling loadHomeBanners, so the request and its result run on
 * the test thread and bannerHomeEvents is already set when the call returns.
 */
package app.banners.presentation

import androidx.lifecycle.MutableLiveData
import app.banner.state.BannersAndStoresState
import app.banners.BannerListRepository
import app.banners.data.BannersRepositories
import app.banners.mapping.BannerMapper
import app.contracts.AuthTokenStore
import app.contracts.DeviceIdProvider
import app.credits.RelationshipMapper
import app.data.contracts.UserSession
import app.di2.BannerMapperRef
import app.di2.RetrofitProvider
import app.json.ApiResponseParser
import app.network.api2.FeaturedApi
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.Store
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import java.lang.reflect.Proxy

/**
 * J5: the marketplace's home banners are the banners of no store plus those of the city's stores,
 * handed on with those stores; a failed request leaves the header without banners.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBannersTest {

    private val server = BackendStandIn.start(0)

    /**
     * Builds a java.lang.reflect.Proxy for interface T; every call on it, including equals,
     * hashCode and toString, returns answer(methodName). The answer must fit the method's return
     * type, or the call fails with a cast error.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> answer(method.name) } as T

    private fun viewModel(baseUrl: String): BannersViewModel {
        val retrofit = RetrofitProvider("device-1", object : DeviceIdProvider { override fun getDeviceID() = "device-1" })
            .createRetrofit(baseUrl)
        val repository = BannerListRepository(
            retrofit.create(FeaturedApi::class.java), ApiResponseParser(), RelationshipMapper.arrayResponseMapper,
            BannerMapperRef(BannerMapper())
        )
        // Only getUserId and getCityId answer, both with 1; any other call throws, so the test
        // fails if the view model reaches for more of the session.
        val session = answering<UserSession> { if (it == "getUserId" || it == "getCityId") 1 else throw UnsupportedOperationException(it) }
        val token = answering<AuthTokenStore> { if (it == "getAuthToken") "Bearer t" else throw UnsupportedOperationException(it) }
        return BannersViewModel(
            BannersRepositories(repository, session, answering { 0 }, answering { 0 }, token, answering { 0L }),
            MutableLiveData(), MutableLiveData()
        )
    }

    /**
     * A Store whose string and numeric ids are both the given id; the other fields are fixed
     * values these tests do not check.
     */
    private fun store(storeId: Int) = Store(
        "$storeId", storeId, "Velrevo Súper", "", "", 11, 1001, false, "Velrevo", "", "", "#FFFFFF", "#000000",
        0.0, 0.0, false, false, StoreStatus.AVAILABLE, false, false, 0L
    )

    @After
    fun tearDown() {
        // Clears the scheduler handlers the tests install, so they do not carry into later tests.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        BackendStandIn.stop()
    }

    @Test
    fun homeBannersOfTheListedStores() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val viewModel = viewModel(server.url("/api/").toString())
        val stores = listOf(store(101))

        viewModel.loadHomeBanners(stores)

        // With trampoline schedulers the event is already posted here, and the cast fails the test
        // if another state arrived instead.
        val state = viewModel.bannerHomeEvents.value?.getContentIfNotHandled() as BannersAndStoresState.LoadBanners
        // Banners 1 and 2 come back, handed on with the same store list.
        assertEquals(listOf(1L, 2L), state.banners.map { it.id })
        assertEquals(stores, state.stores)
    }

    @Test
    fun aFailedRequestShowsNoBanners() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // A base path BackendStandIn does not serve, so the banner request fails.
        val viewModel = viewModel(server.url("/missing/").toString())

        viewModel.loadHomeBanners(listOf(store(101)))

        // A failed request posts Empty rather than an error state.
        assertEquals(BannersAndStoresState.Empty, viewModel.bannerHomeEvents.value?.getContentIfNotHandled())
    }
}
