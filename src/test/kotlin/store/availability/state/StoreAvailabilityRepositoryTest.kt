/*
 * Loads a city's stores through the real Retrofit client, StoresV31Api, ApiStoresRepository,
 * mapper and StoresUseCase against BackendStandIn, then through StoreAvailabilityRepository.
 * Trampoline schedulers keep every Rx step on the test thread. The states helper builds the chain
 * fresh for a city id and collects every state the LiveData emits, in order. Cart counts come from
 * a fake repository that always reports two items for store 101.
 */
package store.availability.state

import android.os.Looper
import api.stores.StoresV31Api
import app.cartvalidation.CartQuantityByModalityUseCase
import app.checkout.data.CheckoutRepository
import app.contracts.DeviceIdProvider
import app.di2.RetrofitProvider
import app.di2.StoresMapperRef
import app.json.ApiResponseParser
import app.mapper.CartService
import app.store.repository.LabelProvider
import app.usecases.StoresUseCase
import cartdata.CartQuantityRepository
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.domain.models.StoreStatus
import com.velrevo.domain.models.cart.CartQuantity
import com.velrevo.domain.models.product.ProductType
import featureflag.FeatureFlagDependencies
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import navigation.RouterProvider
import navigation.VisibilityToggle
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storelist.StoreListState
import stores.ApiStoresRepository
import stubs.backend.BackendStandIn
import java.lang.reflect.Proxy

/**
 * J5: the master home's store step loads the city's stores from the backend stand-in through the
 * app's Retrofit client, stores API, mapper and use case, with each store's cart count.
 */
@RunWith(RobolectricTestRunner::class)
class StoreAvailabilityRepositoryTest {

    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        // Port 0 picks a free port; states reads the server's actual URL from it.
        server = BackendStandIn.start(0)
        // Trampolines make subscribeOn and observeOn run inline, so one looper idle is enough to
        // collect every state.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun states(cityId: Int): List<StoreListState> {
        val deviceIds = object : DeviceIdProvider { override fun getDeviceID() = "device-1" }
        val api = RetrofitProvider("device-1", deviceIds).createRetrofit(server.url("/api/").toString())
            .create(StoresV31Api::class.java)
        // Keeps each item's id and attributes (!! throws if attributes are null), gives it no
        // relationships and carries the response meta across.
        val listMapper: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList = { r ->
            ResponseJsonApiList(r.data.map { ResponseJsonApi(it.id, it.attributes!!, emptyList()) }, r.meta)
        }
        // The checkout repository throws on any call; it is only needed to build StoresMapperRef.
        val checkout = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CheckoutRepository::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as CheckoutRepository
        val stores = ApiStoresRepository(api, ApiResponseParser(), listMapper, StoresMapperRef(checkout))
        // A mutable toggle that starts off; the same instance goes to the feature-flag
        // dependencies and the use case.
        val flag = object : VisibilityToggle {
            var on = false
            override fun setEnabled(isEnabled: Boolean) { on = isEnabled }
            override fun isEnabled() = on
        }
        // The repository fills both store parameters. The city lambda returns this call's cityId,
        // and the label provider answers empty strings.
        val useCase = StoresUseCase(
            stores, FeatureFlagDependencies(object : RouterProvider { override fun getRouter() = Completable.complete() }, flag),
            stores, flag, { cityId }, object : LabelProvider { override val label = ""; override val code = "" }
        )
        val cart = object : CartQuantityRepository {
            // Reports one entry for any product type: quantity 2 for store "101".
            override fun getCartQuantities(productType: ProductType) = Single.just(listOf(CartQuantity(2, "101")))
        }
        val seen = mutableListOf<StoreListState>()
        StoreAvailabilityRepository(useCase, CartQuantityByModalityUseCase(cart), CartService())
            .loadStores().observeForever { seen += it }
        shadowOf(Looper.getMainLooper()).idle()
        return seen
    }

    @Test
    fun theCitysStoresArriveWithTheirCartCounts() {
        val seen = states(1)
        // The loading state comes first, before the stores arrive.
        assertEquals(StoreListState.LoadingState, seen.first())
        val stores = (seen.last() as StoreListState.Success).stores
        assertEquals(listOf(101, 102, 103), stores.map { it.storeId })
        // Only store 101 matches the cart entry (2, "101") and gets 2; stores 102 and 103 have no
        // entry and get 0.
        assertEquals(listOf(2L, 0L, 0L), stores.map { it.quantityProductsInCart })
        assertEquals(StoreStatus.AVAILABLE, stores.first().businessStatus)
    }

    @Test
    fun aCityWithoutStoresGivesTheBackendsMessage() {
        // City 3 has no stores, and the last state is an Error carrying the backend's message
        // text.
        assertEquals(StoreListState.Error("No hay tiendas disponibles en Chía"), states(3).last())
    }
}
