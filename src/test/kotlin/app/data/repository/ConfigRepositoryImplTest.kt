/*
 * Checks ConfigRepositoryImpl against real SharedPreferences from the Robolectric application, an
 * in-memory DocumentTypeDao and a CountryConfigApi that always errors. Every value a test reads
 * back must therefore come from saveConfig or from preferences the test wrote itself. config()
 * builds one Config whose values are mostly distinct, so each getter's source can be told apart.
 * The three trailing constructor lambdas throw, which fails any test whose path reaches them.
 */
package app.data.repository

import android.content.Context
import app.json.ApiResponseParser
import app.network.api2.CountryConfigApi
import app.prefs2.CurrencyPrefs
import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPrefs
import com.velrevo.data.db.dao.DocumentTypeDao
import com.velrevo.data.db.entities.DocumentTypeEntity
import com.velrevo.domain.models.config.About
import com.velrevo.domain.models.config.Config
import com.velrevo.domain.models.config.ContactUs
import com.velrevo.domain.models.config.CurrencyFormatter
import com.velrevo.domain.models.config.Discounts
import com.velrevo.domain.models.config.DocumentType
import com.velrevo.domain.models.config.Download
import com.velrevo.domain.models.config.ExpressCapacity
import com.velrevo.domain.models.config.LegalBanner
import com.velrevo.domain.models.config.Path
import com.velrevo.domain.models.config.Products
import com.velrevo.domain.models.config.Referred
import com.velrevo.domain.models.config.Social
import com.velrevo.domain.models.config.Terms
import com.velrevo.domain.models.config.UrlsPolicy
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryImplTest {

    /**
     * Opens a named preference file of the test application. The prefs wrappers handed to the
     * repository use these same files, so values written here are what the repository reads.
     */
    private fun prefs(name: String) =
        RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

    private val configPrefs = prefs("configPreferences")
    private val currencyPrefs = prefs("currencyPreferences")
    private val storePrefs = prefs("storePreferences")

    /** In-memory document type table. */
    private val table = mutableListOf<DocumentTypeEntity>()
    /**
     * Backed by the table list, which a test can seed directly before saving a config.
     */
    private val dao = object : DocumentTypeDao {
        override fun getDocumentTypeForType(type: String) = table.filter { it.type == type }
        override fun getAllDocumentType() = table.toList()
        // The insert and the clear run only when the returned Completable is subscribed.
        override fun insert(list: List<DocumentTypeEntity>) = Completable.fromAction { table.addAll(list) }
        override fun getDocumentById(id: String) = ""
        override fun getDocumentIdByCode(code: String): Long? = null
        override fun clearTable() = Completable.fromAction { table.clear() }
    }
    /**
     * Any network call fails, so these tests show that saveConfig and the getters need no fetch.
     */
    private val api = object : CountryConfigApi {
        override fun getCountryConfig(countryId: Int): Single<Response<ResponseBody>> =
            Single.error(UnsupportedOperationException())
    }

    /**
     * The two lambdas after dao copy DocumentType fields to DocumentTypeEntity and back. That
     * keeps a row read from the table equal to the domain object that was saved.
     */
    private val repository = ConfigRepositoryImpl(
        UserPrefs(configPrefs),
        CurrencyPrefs(currencyPrefs),
        StoreConfigPrefs(storePrefs),
        api,
        dao,
        { DocumentTypeEntity(it.id, it.code, it.document, it.type, it.regex) },
        { DocumentType(it.id, it.code, it.document, it.type, it.regex) },
        ApiResponseParser(),
        { throw UnsupportedOperationException() },
        { throw UnsupportedOperationException() },
        { throw UnsupportedOperationException() }
    )

    /**
     * Only enablePum and documents vary between tests. A value such as 25000.0 appears once, so
     * reading 25000f back can only come from Referred.
     */
    private fun config(enablePum: Int = 1, documents: List<DocumentType> = emptyList()) = Config(
        Social("fb", "tw", "ig"),
        Download("https://play.example/app"),
        ContactUs(null, "300", "+57"),
        Discounts(10f, 3),
        Referred("img", 5f, 6f, 7, 8, 9, 25000.0),
        Products(enablePum),
        Terms("terms", "/referred", "best"),
        UrlsPolicy("https://privacy", "https://sic"),
        About(null),
        Path("/register", "/share"),
        ExpressCapacity(12, 30),
        LegalBanner(true, 4, "https://banner"),
        CurrencyFormatter("COP", ",", ".", "$", 0),
        isInvoiceRequired = false,
        isRequiredIdentification = true,
        postalCodeRegex = null,
        documents = documents
    )

    @Test
    fun savedConfigValuesAreReadBackThroughTheGetters() {
        configPrefs.edit().putString("url_domain", "https://shop.example").commit()

        repository.saveConfig(config()).blockingAwait()

        assertEquals("https://play.example/app", repository.getAppStoreUrl())
        assertEquals(UrlsPolicy("https://privacy", "https://sic"), repository.getPolicyUrls())
        assertEquals(LegalBanner(true, 4, "https://banner"), repository.getLegalBanner())
        assertEquals("https://shop.example/register", repository.getCreditsUrls().urlRegister)
        assertEquals("/referred", repository.getCreditsUrls().urlReferrer)
        assertEquals("https://shop.example/share", repository.getCurrencySymbol())
        // 9 appears in the config only as Referred's sixth argument.
        assertEquals(9, repository.getMaxCartItems())
        assertEquals("", repository.getExtraConfigValue())
        assertFalse(repository.isDebug())
        // The formatter's symbol lands in the currency preferences, read here through a new
        // CurrencyPrefs over the same file.
        assertEquals("$", CurrencyPrefs(currencyPrefs).getCurrencySymbol())
        assertEquals("COP", repository.getCurrency())
        assertEquals(25000f, UserPrefs(configPrefs).getReferredMinimumOrderAmount())
    }

    @Test
    fun priceByUnitIsOnOnlyWhenTheStoredFlagIsOne() {
        // Returns false before any save and after enablePum = 2; true only after enablePum = 1.
        assertFalse(repository.isMaintenanceMode())
        repository.saveConfig(config(enablePum = 2)).blockingAwait()
        assertFalse(repository.isMaintenanceMode())
        repository.saveConfig(config(enablePum = 1)).blockingAwait()
        assertTrue(repository.isMaintenanceMode())
    }

    @Test
    fun savingAConfigReplacesTheStoredDocumentTypes() {
        val cc = DocumentType(1, "CC", "Cédula", "Persona", "\\d+")
        val nit = DocumentType(2, "NIT", "NIT", "Empresa", "\\d+")
        // A seeded row of type "Persona". If saveConfig did not clear the table before inserting,
        // this row would be returned below alongside cc.
        table.add(DocumentTypeEntity(9, "OLD", "Old", "Persona", ""))

        repository.saveConfig(config(documents = listOf(cc, nit))).blockingAwait()

        assertEquals(listOf(cc), repository.getDocumentTypeCodeForCountry("Persona"))
        assertEquals(listOf(nit), repository.getDocumentTypeCodeForCountry("Empresa"))
    }

    @Test
    fun countryValuesComeFromTheConfigAndStorePreferences() {
        // Before anything is written, the country code defaults to "co" and the minimum order
        // amount to -1.0.
        assertEquals("co", repository.getCountryCode())
        assertEquals(-1.0, repository.getMinimumOrderAmount(), 0.0)
        configPrefs.edit().putInt("city_id", 7).putString("country_code", "mx")
            .putString("country_language", "es").commit()
        storePrefs.edit().putFloat("minimumOrderAmount", 12.5f).putInt("zoneId", 3).commit()

        assertEquals(7, repository.getCountryId())
        assertEquals("mx", repository.getCountryCode())
        // Stored as Float 12.5f and read back as a Double; 12.5 is exact in both, so a zero delta
        // holds.
        assertEquals(12.5, repository.getMinimumOrderAmount(), 0.0)
        assertEquals(7, repository.getDefaultCityId()) // the kept city, not the store's zone
        // Expected once country_code "mx" is stored.
        assertEquals("MXN", repository.getSecondaryConfigValue())
    }
}
