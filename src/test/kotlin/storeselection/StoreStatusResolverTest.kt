/*
 * Tests StoreStatusResolver.resolveStoreStatus with a real ConfigRepositoryImpl over Robolectric
 * preferences, whose stored city_id is the current city, an in-memory ChannelIdStore and a
 * set-backed FeatureFlagChecker. The screen opens when the current city is among the channel ids
 * or when the flag numbered like the city is enabled, and closes otherwise. Collaborators these
 * cases should not touch answer with UnsupportedOperationException, so an unexpected call fails
 * the test.
 */
package storeselection

import android.content.Context
import app.contracts.FeatureFlagChecker
import app.data.contracts.ChannelIdStore
import app.data.repository.ConfigRepositoryImpl
import app.json.ApiResponseParser
import app.network.api2.CountryConfigApi
import app.prefs2.CurrencyPrefs
import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPrefs
import app.state2.ScreenAction
import com.velrevo.data.db.dao.DocumentTypeDao
import com.velrevo.data.db.entities.DocumentTypeEntity
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class StoreStatusResolverTest {

    private fun prefs(name: String) =
        RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Robolectric gives each test a fresh application, so a city_id written in one test does not
     * carry over to the next.
     */
    private val configPrefs = prefs("configPreferences")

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

    /**
     * The channel ids the resolver reads through citiesStore; tests assign the list directly, and
     * setChannelIds replaces it.
     */
    private var cities = listOf<Long>()
    private val citiesStore = object : ChannelIdStore {
        override fun getChannelIds() = cities
        override fun setChannelIds(channelIds: List<Long>) { cities = channelIds }
    }

    /**
     * A flag counts as enabled when its number is in this set; isAvailable always answers false.
     */
    private val enabledFlags = mutableSetOf<Int>()
    private val flags = object : FeatureFlagChecker {
        override fun isEnabled(featureFlag: Int) = featureFlag in enabledFlags
        override fun isAvailable() = false
    }

    private val resolver = StoreStatusResolver(citiesStore, flags, config)

    @Test
    fun closesWhenTheCurrentCityHasNoAddressesAndNoFlag() {
        configPrefs.edit().putInt("city_id", 7).commit()
        cities = listOf(3L, 5L)
        // City 7 is not in [3, 5] and no flag is enabled, so the resolver closes.
        assertEquals(ScreenAction.ScreenCloseAction, resolver.resolveStoreStatus())
    }

    @Test
    fun opensWhenTheUserHasAnAddressInTheCurrentCity() {
        configPrefs.edit().putInt("city_id", 7).commit()
        cities = listOf(3L, 7L)
        // City 7 is in [3, 7], so the resolver opens with no flag enabled.
        assertEquals(ScreenAction.ScreenOpenAction, resolver.resolveStoreStatus())
    }

    @Test
    fun opensWhenTheFlagIsOnForTheCurrentCity() {
        configPrefs.edit().putInt("city_id", 7).commit()
        enabledFlags += 7
        // The channel ids stay empty, so enabling flag 7 for city 7 is the only thing that opens
        // the screen.
        assertEquals(ScreenAction.ScreenOpenAction, resolver.resolveStoreStatus())
    }
}
