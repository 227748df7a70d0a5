// Tests of the stand-in for the app's backend (issue 5), driven through the app's own Retrofit
// interfaces, Moshi models and JSON:API mappers (app.network.api).
package stubs.backend

import api.orders.StoreOrdersV32Api
import api.stores.StoresV31Api
import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.error.exception.SilentException
import app.contracts.DeviceIdProvider
import app.di2.RetrofitProvider
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.CitiesApi
import app.network.api2.CityFlagApi
import app.network.api2.CountriesApi
import app.network.api2.CountryConfigApi
import app.network.api2.FeaturedApi
import app.network.api2.PrivacyPolicyApi
import app.network.api2.TokenApi
import app.network.api2.UserApi
import app.network.api2.VersionValidationApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.velrevo.data.models.common.IncludeDefault
import com.velrevo.data.models.common.Included
import com.velrevo.data.models.common.IncludedCampaignPrizes
import com.velrevo.data.models.common.IncludedDepartment
import com.velrevo.data.models.common.IncludedFreeDelivery
import com.velrevo.data.models.common.IncludedPrize
import com.velrevo.data.models.common.IncludedProductGift
import com.velrevo.data.models.common.IncludedProductSampling
import com.velrevo.data.models.common.IncludedProducts
import com.velrevo.data.models.common.IncludedResponseJsonApi
import com.velrevo.data.models.common.IncludedStore
import com.velrevo.data.models.common.IncludedStoreProduct
import com.velrevo.data.models.common.IncludedTag
import com.velrevo.data.models.common.Type
import com.velrevo.data.models.included.DefaultIncluded
import com.velrevo.data.models.included.DetailsIncluded
import com.velrevo.data.models.included.FreeDeliveryIncluded
import com.velrevo.data.models.included.ImagesIncluded
import com.velrevo.data.models.included.TokenIncluded
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.velrevo.data.models.banners.BannerAttributes
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.errors.CityNotFoundError
import com.velrevo.data.models.errors.FlagOffError
import com.velrevo.data.models.errors.StoresNotFoundError
import com.velrevo.data.models.errors.UserPolicyOutdatedError
import com.velrevo.data.models.ordersStore.OrdersStoreRelationships
import com.velrevo.data.models.ordersStore.OrdersStoreResponse
import com.velrevo.data.models.splash.ConfigResponseAttributes
import com.velrevo.data.models.splash.ConfigResponseRelationships
import com.velrevo.data.models.stores.GetStoresResponseAttributes
import com.velrevo.data.models.token.TokenRequest
import com.velrevo.data.models.user.UserPrivacyPolicyRequest
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.InetAddress

class BackendStandInTest {

    private lateinit var server: MockWebServer
    private lateinit var api: Retrofit
    private lateinit var productServices: Retrofit
    private val parser = ApiResponseParser()

    private val listMapper: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList = { r ->
        ResponseJsonApiList(r.data.map { ResponseJsonApi(it.id, it.attributes!!, emptyList()) }, r.meta)
    }
    private val singleMapper: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi = { r ->
        ResponseJsonApi(r.data.id, r.data.attributes!!, emptyList())
    }

    @Before
    fun setUp() {
        server = BackendStandIn.start(0)
        api = retrofit(server.url("/api/").toString(), appVersion = "3.2.5")
        productServices = retrofit(server.url("/").toString(), appVersion = "3.2.5")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * The app's Retrofit set-up (app.di2.RetrofitProvider: the same Moshi adapters, RxJava2) with a
     * version header of the test's choice (RetrofitProvider's client always sends 3.2.5). Its client
     * trusts the stand-in's CA through the trust store that BackendStandIn.start() set.
     */
    private fun retrofit(baseUrl: String, appVersion: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().addHeader("X-Velrevo-Version", appVersion).build())
        }.build())
        .addConverterFactory(MoshiConverterFactory.create(appMoshi()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    private fun appMoshi(): Moshi = Moshi.Builder()
        .add(
            PolymorphicJsonAdapterFactory.of(Included::class.java, "type")
                .withSubtype(IncludedStoreProduct::class.java, Type.STORE_PRODUCT.type)
                .withSubtype(IncludedProducts::class.java, Type.PRODUCTS.type)
                .withSubtype(IncludedProductGift::class.java, Type.PRODUCT_GIFT.type)
                .withSubtype(IncludedProductSampling::class.java, Type.SAMPLING.type)
                .withSubtype(IncludedDepartment::class.java, Type.DEPARTMENT.type)
                .withSubtype(IncludedTag::class.java, Type.TAG.type)
                .withSubtype(IncludedPrize::class.java, Type.PRIZE.type)
                .withSubtype(IncludedFreeDelivery::class.java, Type.FREE_DELIVERY.type)
                .withSubtype(IncludedStore::class.java, Type.STORE.type)
                .withSubtype(IncludedCampaignPrizes::class.java, Type.CAMPAIGN_PRIZE.type)
                .withDefaultValue(IncludeDefault())
        )
        .add(
            PolymorphicJsonAdapterFactory.of(IncludedResponseJsonApi::class.java, "type")
                .withSubtype(TokenIncluded::class.java, "token")
                .withSubtype(FreeDeliveryIncluded::class.java, "freeDeliveryDays")
                .withSubtype(DetailsIncluded::class.java, "details")
                .withSubtype(ImagesIncluded::class.java, "images")
                .withDefaultValue(DefaultIncluded())
        )
        .add(KotlinJsonAdapterFactory())
        .build()

    @Test
    fun listensOnLoopbackOnly() {
        assertEquals(InetAddress.getByName("127.0.0.1"), InetAddress.getByName(server.hostName))
    }

    @Test
    fun servesHttpsThatTheAppsTlsOnlyClientTrusts() {
        assertEquals("https", server.url("/").scheme)
        val deviceIds = object : DeviceIdProvider { override fun getDeviceID() = "device-1" }
        val app = RetrofitProvider("device-1", deviceIds).createRetrofit("https://127.0.0.1:${server.port}/api/")
        val countries = app.create(CountriesApi::class.java).getCountries().blockingGet()
        assertEquals(listOf("CO", "MX"), countries.data.map { it.attributes.code })
    }

    @Test
    fun countriesAreAllSeededCountries() {
        val countries = api.create(CountriesApi::class.java).getCountries().blockingGet()
        assertEquals(listOf("CO", "MX"), countries.data.map { it.attributes.code })
        assertEquals("+52", countries.data[1].attributes.phoneCode)
    }

    @Test
    fun citiesAreSplitIntoMainAndNeighborhoodsOfTheCountry() {
        val cities = api.create(CitiesApi::class.java).getMainAndNeighborhoodCities(1).blockingGet().data.attributes
        assertEquals(listOf("Bogotá", "Medellín"), cities.main.map { it.city })
        assertEquals(listOf("Chía"), cities.towns.map { it.city })
        assertEquals(3, cities.towns[0].storeCovered.cityId)
    }

    @Test
    fun unknownCountryCitiesGiveTheCityNotFoundErrorBody() {
        val response = api.create(CitiesApi::class.java).getMainAndNeighborhoodCities(99)
            .materialize().blockingGet()
        val http = response.error as retrofit2.HttpException
        assertEquals(404, http.code())
        val errors = JsonApiResponseMapper.parseServerErrors(parser, http.response()!!.errorBody()!!.string(), false).errors
        assertTrue(errors.single() is CityNotFoundError)
    }

    private fun stores(single: io.reactivex.Single<retrofit2.Response<okhttp3.ResponseBody>>) =
        JsonApiResponseMapper.mapToResponseJsonApiList(
            single, GetStoresResponseAttributes::class.java, Any::class.java, parser, listMapper
        )

    @Test
    fun storesAreFilteredByCity() {
        val stores = stores(api.create(StoresV31Api::class.java).getStoresByCity(1)).blockingGet()
        assertEquals(listOf(101, 102, 103), stores.data.map { (it.attributes as GetStoresResponseAttributes).storeId })
        val medellin = stores(api.create(StoresV31Api::class.java).getStoresByCity(2)).blockingGet()
        assertEquals(listOf(2001), medellin.data.map { (it.attributes as GetStoresResponseAttributes).warehouseId })
    }

    @Test
    fun storesByLocationKeepOnlyThoseCoveringThePointElseStoresNotFound() {
        val storesApi = api.create(StoresV31Api::class.java)
        // 4.7110,-74.0721 is 4.7 km from the express store (radius 4 km)
        val near = stores(storesApi.getStoresByLocation(1, "4.7110", "-74.0721")).blockingGet()
        assertEquals(listOf(101, 103), near.data.map { (it.attributes as GetStoresResponseAttributes).storeId })
        val error = stores(storesApi.getStoresByLocation(1, "10.0", "-70.0")).materialize().blockingGet().error
        assertTrue((error as BusinessException).errors.single() is StoresNotFoundError)
    }

    @Test
    fun versionTypeFollowsTheCountryMinimumAndLatest() {
        val current = api.create(VersionValidationApi::class.java)
        assertEquals("none", current.validateVersion("CO").blockingGet().data.attributes.type)
        assertEquals("optional", current.validateVersion("MX").blockingGet().data.attributes.type)
        val old = retrofit(server.url("/api/").toString(), appVersion = "2.9.9").create(VersionValidationApi::class.java)
        assertEquals("force", old.validateVersion("CO").blockingGet().data.attributes.type)
    }

    @Test
    fun outdatedPolicyIsABusinessErrorUntilTheUserAcceptsIt() {
        val policy = productServices.create(PrivacyPolicyApi::class.java)
        val error = JsonApiResponseMapper.mapToResponseJsonApiCompletable(policy.validatePrivacyPolicy("access-2", "MX"), parser)
            .blockingGet()
        assertTrue((error as BusinessException).errors.single() is UserPolicyOutdatedError)
        JsonApiResponseMapper.mapToResponseJsonApiCompletable(
            policy.updatePrivacyPolicy("access-2", "MX", UserPrivacyPolicyRequest("device-1")), parser
        ).blockingAwait()
        JsonApiResponseMapper.mapToResponseJsonApiCompletable(policy.validatePrivacyPolicy("access-2", "MX"), parser)
            .blockingAwait()
    }

    @Test
    fun refreshedTokenReplacesTheOldOne() {
        val tokens = api.create(TokenApi::class.java).refreshToken(TokenRequest("refresh-1")).blockingGet().data!!
        val userApi = api.create(UserApi::class.java)
        assertEquals(401, userApi.getUserInfo("access-1").blockingGet().code())
        assertEquals(200, userApi.getUserInfo(tokens.accessToken).blockingGet().code())
    }

    @Test
    fun countryConfigCarriesTheCountryDocumentTypes() {
        val config = JsonApiResponseMapper.mapToResponseJsonApiSingle(
            api.create(CountryConfigApi::class.java).getCountryConfig(1),
            ConfigResponseAttributes::class.java, ConfigResponseRelationships::class.java, parser,
            { r -> ResponseJsonApi(r.data.id, r.data.relationships!!, emptyList()) }
        ).blockingGet()
        assertEquals(listOf("1", "2"), (config.attributes as ConfigResponseRelationships).dniTypes.data.map { it.id })
    }

    @Test
    fun cityFlagIsOffOutsideTheFlaggedCities() {
        val flags = productServices.create(CityFlagApi::class.java)
        JsonApiResponseMapper.mapToResponseJsonApiCompletable(flags.getCityFlag(1), parser).blockingAwait()
        val error = JsonApiResponseMapper.mapToResponseJsonApiCompletable(flags.getCityFlag(2), parser).blockingGet()
        assertTrue((error as BusinessException).errors.single() is FlagOffError)
    }

    @Test
    fun homeBannersAreTheGeneralOnesAndThoseOfTheListedStores() {
        val banners = JsonApiResponseMapper.mapToResponseJsonApiList(
            api.create(FeaturedApi::class.java).getHomeFeatured("access-1", 0, "android", 102L),
            BannerAttributes::class.java, Any::class.java, parser, listMapper
        ).blockingGet()
        assertEquals(listOf(null, 102L), banners.data.map { (it.attributes as BannerAttributes).storeId })
    }

    @Test
    fun unknownStoreBannersGiveAClientErrorWithStoresNotFound() {
        val error = JsonApiResponseMapper.mapToResponseJsonApiList(
            api.create(FeaturedApi::class.java).getBanners("access-1", 999L, 11L, 0, "android"),
            BannerAttributes::class.java, Any::class.java, parser, listMapper
        ).materialize().blockingGet().error
        assertTrue((error as ClientException).errors.single() is StoresNotFoundError)
    }

    @Test
    fun ordersInProgressAreTheUsersUnfinishedOrdersOfTheStore() {
        val ordersApi = api.create(StoreOrdersV32Api::class.java)
        val orders = JsonApiResponseMapper.mapToResponseJsonApiList(
            ordersApi.fetchStoreUserOrders("access-1", 101, "in_progress", "store", 1, 10),
            OrdersStoreResponse::class.java, OrdersStoreRelationships::class.java, parser, listMapper
        ).blockingGet()
        assertEquals(listOf("VR-5001"), orders.data.map { (it.attributes as OrdersStoreResponse).reference })
        assertEquals(1, orders.meta!!.pagination.total)
        val error = JsonApiResponseMapper.mapToResponseJsonApiList(
            ordersApi.fetchStoreUserOrders("nobody", 101, "in_progress", "store", 1, 10),
            OrdersStoreResponse::class.java, OrdersStoreRelationships::class.java, parser, listMapper
        ).materialize().blockingGet().error
        assertEquals(SilentException, error)
    }
}
