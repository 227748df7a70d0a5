/*
 * Runs StoreValidationUseCase.getStoreForValidation over a real StoresUseCase and
 * ConfigRepositoryImpl, with a StoresRepository that answers every query with the stores field and
 * logs each call in calls. The cases map a store's status to a StoreAvailability. AVAILABLE
 * returns the whole store, CLOSED gives StoreUnknown, UNAVAILABLE gives an identification rebuilt
 * from the found store, and an id missing from the list gives StoreNotFound. In the last two, the
 * Boolean is whether the list was non-empty, which matches the { it.isNotEmpty() } passed to the
 * use case. The last case checks which repository search runs for a given city and set of
 * coordinates.
 */
package storeselection

import android.content.Context
import app.data.repository.ConfigRepositoryImpl
import app.di2.CurrentStoreUpdatedLookup
import app.json.ApiResponseParser
import app.network.api2.CountryConfigApi
import app.prefs2.CurrencyPrefs
import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPrefs
import app.state2.StoreAvailability
import app.store.repository.LabelProvider
import app.usecases.StoresUseCase
import com.velrevo.data.db.dao.DocumentTypeDao
import com.velrevo.data.db.entities.DocumentTypeEntity
import com.velrevo.domain.models.Store
import com.velrevo.domain.models.StoreIdentificationData
import com.velrevo.domain.models.StoreImpl
import com.velrevo.domain.models.StoreStatus
import coupon.mapping.CatalogCache
import featureflag.FeatureFlagDependencies
import io.reactivex.Completable
import io.reactivex.Single
import navigation.RouterProvider
import navigation.VisibilityToggle
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import stores2.StoresRepository

@RunWith(RobolectricTestRunner::class)
class StoreValidationUseCaseTest {

    private fun prefs(name: String) =
        RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

    private val configPrefs = prefs("configPreferences")

    /**
     * Builds a domain store titled "Store " plus its id, so store("4", ...) gives "Store 4", the
     * title the unavailable case expects back; the other fields are fixed.
     */
    private fun store(id: String, status: StoreStatus) = StoreImpl(
        id, 1, "Store $id", "", "", 1, "super", "", "", "", "", false,
        status, false, 0.0, 0.0, false, false, "Tienda"
    )

    /**
     * The answer to every repository query, whatever city or coordinates are asked for; each test
     * assigns it before validating.
     */
    private var stores: List<Store> = emptyList()
    /**
     * Records queries in call order as "location:city:lat:lng" or "city:id".
     */
    private val calls = mutableListOf<String>()
    private val repository = object : StoresRepository {
        override fun findStoresByLocation(cityId: Int, latitude: String, longitude: String): Single<List<Store>> {
            calls += "location:$cityId:$latitude:$longitude"
            return Single.just(stores)
        }
        override fun findStoresByCityId(cityId: Int): Single<List<Store>> {
            calls += "city:$cityId"
            return Single.just(stores)
        }
    }
    /**
     * FeatureFlagDependencies and StoresUseCase receive this same object, so both see one on
     * field, which starts false.
     */
    private val flag = object : VisibilityToggle {
        var on = false
        override fun setEnabled(isEnabled: Boolean) { on = isEnabled }
        override fun isEnabled() = on
    }
    /**
     * The same repository object fills both repository parameters, so every query is logged
     * whichever one the use case calls.
     */
    private val storesUseCase = StoresUseCase(
        repository,
        FeatureFlagDependencies(object : RouterProvider {
            override fun getRouter() = Completable.complete()
        }, flag),
        repository,
        flag,
        { 0 },
        object : LabelProvider {
            override val label = ""
            override val code = ""
        }
    )

    /**
     * Its UserPrefs reads configPreferences, the file where the last test stores city_id 7.
     */
    private val config = ConfigRepositoryImpl(
        UserPrefs(configPrefs),
        CurrencyPrefs(prefs("currencyPreferences")),
        StoreConfigPrefs(prefs("storePreferences")),
        object : CountryConfigApi {
            override fun getCountryConfig(countryId: Int): Single<Response<ResponseBody>> =
                Single.error(UnsupportedOperationException())
        },
        object : DocumentTypeDao {
            override fun getDocumentTypeForType(type: String) = emptyList<DocumentTypeEntity>()
            override fun getAllDocumentType() = emptyList<DocumentTypeEntity>()
            override fun insert(list: List<DocumentTypeEntity>) = Completable.complete()
            override fun getDocumentById(id: String) = ""
            override fun getDocumentIdByCode(code: String): Long? = null
            override fun clearTable() = Completable.complete()
        },
        { throw UnsupportedOperationException() },
        { throw UnsupportedOperationException() },
        ApiResponseParser(),
        { throw UnsupportedOperationException() },
        { throw UnsupportedOperationException() },
        { throw UnsupportedOperationException() }
    )

    private val useCase = StoreValidationUseCase(
        storesUseCase, config, CatalogCache(), { it.isNotEmpty() }, CurrentStoreUpdatedLookup
    )

    /**
     * Sends a request that carries only the id, with an empty title and AVAILABLE status, and
     * blocks for the result. The default city 3 with no coordinates makes the city search run
     * unless a test passes both lat and lng.
     */
    private fun validate(id: String, cityId: Int? = 3, lat: String? = null, lng: String? = null) =
        useCase.getStoreForValidation(
            StoreIdentificationData(id, "", false, "super", StoreStatus.AVAILABLE), cityId, lat, lng
        ).blockingGet()

    @Test
    fun anAvailableStoreIsReturnedWhole() {
        val open = store("1", StoreStatus.AVAILABLE)
        stores = listOf(open, store("2", StoreStatus.CLOSED))
        // The CLOSED store "2" in the same list does not change the match by id.
        assertEquals(StoreAvailability.AvailableStore(open), validate("1"))
    }

    @Test
    fun aClosedStoreIsUnknown() {
        stores = listOf(store("2", StoreStatus.CLOSED))
        assertEquals(StoreAvailability.StoreUnknown, validate("2"))
    }

    @Test
    fun anUnavailableStoreKeepsItsIdentificationAndTheCoverage() {
        stores = listOf(store("4", StoreStatus.UNAVAILABLE))
        // The identification is rebuilt from the found store: title "Store 4" and UNAVAILABLE
        // replace the request's empty title and AVAILABLE, and the third field turns from false to
        // true.
        assertEquals(
            StoreAvailability.UnavailableStore(
                StoreIdentificationData("4", "Store 4", true, "super", StoreStatus.UNAVAILABLE), true
            ),
            validate("4")
        )
    }

    @Test
    fun aMissingStoreIsNotFoundWithTheCoverageOfTheList() {
        stores = emptyList()
        // An empty list gives false; a non-empty list without id 9 gives true.
        assertEquals(StoreAvailability.StoreNotFound(false), validate("9"))
        stores = listOf(store("1", StoreStatus.AVAILABLE))
        assertEquals(StoreAvailability.StoreNotFound(true), validate("9"))
    }

    @Test
    fun theStoredCityIsUsedWhenNoneIsGivenAndCoordinatesPickTheLocationSearch() {
        configPrefs.edit().putInt("city_id", 7).commit()
        // With no city given, the use case takes city_id 7 from configPreferences and logs it as
        // city:7.
        validate("1", cityId = null)
        // A city with both coordinates selects the location search, with the coordinate strings
        // passed on as given.
        validate("1", cityId = 3, lat = "4.6", lng = "-74.1")
        // A missing longitude falls back to the city search, here for city 3.
        validate("1", cityId = 3, lat = "4.6", lng = null)
        assertEquals(listOf("city:7", "location:3:4.6:-74.1", "city:3"), calls)
    }
}
