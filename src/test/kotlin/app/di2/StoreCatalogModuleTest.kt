package app.di2

import android.content.Context
import app.banners.api.BannerDetailRepository
import app.contracts.DeliverySlotService
import app.contracts.AuthTokenStore
import app.contracts.DeviceIdProvider
import app.contracts.HomeDepartmentService
import app.contracts.ProductDetailService
import app.error.exception.ClientException
import app.json.ApiResponseParser
import app.network.api2.CampaignStyleApi
import app.network.api2.StoreMenuApi
import app.prefs2.StoreConfigPrefs
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import app.usecases.SearchUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import stubs.backend.BackendStandIn

/**
 * The store catalogue as storeCatalogModule joins it (definitions, repositories, mappers and the
 * app's Retrofit client) against the backend stand-in: store 101 of zone 11 (Bogotá).
 */
@RunWith(RobolectricTestRunner::class)
class StoreCatalogModuleTest {

    /**
     * Set in setUp for each test; koinApplication keeps it apart from the app's global Koin, so
     * its definitions resolve only through this field.
     */
    private lateinit var koin: KoinApplication
    private val storePreferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("storePreferences", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        val server = BackendStandIn.start(0)
        // commit writes synchronously, so StoreConfigPrefs already reads store 101 when the module
        // resolves it.
        storePreferences.edit().putInt("storeId", 101).commit()
        koin = koinApplication {
            modules(
                module {
                    single<Retrofit>(named("retrofitApi")) {
                        RetrofitProvider("device-1", object : DeviceIdProvider { override fun getDeviceID() = "device-1" })
                            .createRetrofit(server.url("/api/").toString())
                    }
                    single { ApiResponseParser() }
                    single { StoreConfigPrefs(storePreferences) }
                    single<StoreMenuApi> { get<Retrofit>(named("retrofitApi")).create(StoreMenuApi::class.java) }
                    single { RetrofitServiceFactoryN.invoke(this, it) }
                    single<CampaignStyleApi> { get<Retrofit>(named("retrofitApi")).create(CampaignStyleApi::class.java) }
                    // The session side (signed-in user, chosen store and zone) as a stand-in.
                    single<AuthTokenStore> {
                        // Only getAuthToken and the setters can be used; both fetch methods throw,
                        // so a test that reaches them fails.
                        object : AuthTokenStore {
                            override fun getAuthToken() = "access-1"
                            override fun setAuthToken(authToken: String) = Unit
                            override fun fetchToken() = throw UnsupportedOperationException()
                            override fun fetchLegacyToken() = throw UnsupportedOperationException()
                            override fun setLegacyToken(token: String) = Unit
                        }
                    }
                    // Every consumer of StoreIdProvider sees store 101.
                    single<StoreIdProvider> { object : StoreIdProvider { override val storeId = 101 } }
                    // check reports zone 11 whatever its argument is.
                    single<AvailabilityChecker> { object : AvailabilityChecker { override fun check(areNecessaryQuantityEnabled: Boolean) = 11 } }
                },
                storeCatalogModule
            )
        }
    }

    @After
    fun tearDown() {
        koin.close()
        BackendStandIn.stop()
    }

    @Test
    fun departmentsOfTheStoreComeWithTheirShelves() {
        val departments = koin.koin.get<HomeDepartmentService>().getDepartments("access-1", 11, 101).blockingGet()

        assertEquals(listOf("Frutas y verduras", "Licores", "Lácteos"), departments.map { it.name })
        assertEquals(listOf("Frutas", "Verduras"), departments.first().shelves!!.map { it.name })
        // The departments carry the store id 101 that was requested.
        assertEquals(101, departments.first().storeId)
    }

    @Test
    fun productDetailCarriesPricesRelationsAndTag() {
        val product = koin.koin.get<ProductDetailService>().fetchProductDetail("access-1", 1001, 11).blockingGet()

        assertEquals(4000.0, product.specialPrice!!, 0.0)
        assertEquals(5000.0, product.publicPrice!!, 0.0)
        // The 20 percent follows from the two prices: 5000 less 4000 is 1000, a fifth of 5000.
        assertEquals(20.0, product.discountPercentage!!, 0.0)
        assertEquals(2, product.quantitySpecialPrice)
        assertEquals("Frutas y verduras" to "Frutas", product.department to product.shelf)
        assertEquals(listOf("fresco"), product.campaignTags)
        assertEquals("Oferta", product.tag!!.title)
        assertEquals(1, product.productImages.size)
    }

    @Test
    fun anAgeCheckedProductKeepsItsWarningAndVolumetry() {
        val beer = koin.koin.get<ProductDetailService>().fetchProductDetail("access-1", 2001, 11).blockingGet()

        assertTrue(beer.hasWarning)
        // Comparing volume and weight as a pair checks both volumetry values in one assertion.
        assertEquals(2.1 to 2.2, beer.volume to beer.weight)
        assertNull(beer.specialPrice)
        assertNull(beer.tag)
    }

    @Test
    fun aSoldOutProductOrOneOfAnotherStoreIsAClientError() {
        val service = koin.koin.get<ProductDetailService>()

        // Product 1003 and product 3001 each surface as ClientException rather than as an empty
        // result.
        service.fetchProductDetail("access-1", 1003, 11).test().assertError(ClientException::class.java)
        service.fetchProductDetail("access-1", 3001, 11).test().assertError(ClientException::class.java)
    }

    @Test
    fun searchFindsTheStoresProductWithItsStyledTag() {
        // An upper-case query still finds the apple; store and zone are passed as null and the
        // sort is empty.
        val result = koin.koin.get<SearchUseCase>().searchProducts("MANZANA", 1, 15, null, null, "").blockingGet()

        val apple = result.products.single()
        assertEquals(1001L, apple.id)
        // The search result carries the tag text in upper case with its text and background
        // colours, while the detail carries the title Oferta.
        assertEquals(listOf("OFERTA", "#FFFFFF", "#E53935"), listOf(apple.tagText, apple.textColor, apple.backgroundColorTag))
        assertEquals(listOf("fresco"), apple.storeProductCatalogTags)
    }

    @Test
    fun searchSortsByPricePagesAndLeavesSoldOutProductsOut() {
        val search = koin.koin.get<SearchUseCase>()

        // price_asc puts the cheapest first, and only four products remain in the results.
        val cheapestFirst = search.searchProducts("", 1, 15, 101, 11, "price_asc").blockingGet()
        // Page 2 with 2 per page holds the third and fourth of the four sorted products, so the 4
        // results give 2 pages.
        val secondPage = search.searchProducts("", 2, 2, 101, 11, "price_asc").blockingGet()

        assertEquals(listOf(1002L, 1201L, 1001L, 2001L), cheapestFirst.products.map { it.id })
        assertEquals(listOf(1001L, 2001L), secondPage.products.map { it.id })
        assertEquals(4 to 2, secondPage.pagination.total to secondPage.pagination.totalPages)
        // A query for tomate returns an empty list for this store and zone.
        assertTrue(search.searchProducts("tomate", 1, 15, 101, 11, "").blockingGet().products.isEmpty())
    }

    @Test
    fun nextDeliverySlotsSelectTheFirstWindowOfTheZone() {
        // Only the first window of the first day comes selected, and every window belongs to zone
        // 11.
        val slots = koin.koin.get<DeliverySlotService>().getNextAvailableSlot(101, 11).blockingGet().nextAvailableDelivery

        assertEquals(listOf("Hoy", "Mañana"), slots.map { it.day })
        assertEquals(listOf(true, false), slots.first().times.map { it.selected })
        assertTrue(slots.flatMap { it.times }.all { it.zoneId == 11 })
        assertFalse(slots[1].times.any { it.selected })
    }

    @Test
    fun aZoneOutsideTheStoresCityHasNoSlots() {
        // Zone 41 lies outside the store's city, so the service fails instead of returning an
        // empty list of slots.
        koin.koin.get<DeliverySlotService>().getNextAvailableSlot(101, 41).test().assertError(ClientException::class.java)
    }

    @Test
    fun aProductSetBannerListsTheAvailableProductsOfItsDepartment() {
        val repository = koin.koin.get<BannerDetailRepository>()

        // Detail and products take the same arguments: token, store 101, banner 2, zone 11 and 0.
        val banner = repository.getBannerDetail("access-1", 101, 2, 11, 0).blockingGet()
        val products = repository.getProductBanners("access-1", 101, 2, 11, 0).blockingGet()

        assertEquals("Frutas frescas", banner.title)
        // The banner lists products 1001 and 1002, both of department 10.
        assertEquals(listOf(1001L, 1002L), products.map { it.id })
        assertEquals(listOf(10L, 10L), products.map { it.departmentId })
        assertEquals("Oferta", products.first().tag!!.title)
    }

    @Test
    fun aBannerOfAnotherStoreIsAClientError() {
        // Banner 3 is not available to store 101, and the repository reports it as
        // ClientException.
        koin.koin.get<BannerDetailRepository>().getBannerDetail("access-1", 101, 3, 11, 0).test()
            .assertError(ClientException::class.java)
    }
}
