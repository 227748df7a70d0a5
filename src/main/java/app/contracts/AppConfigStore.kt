package app.contracts

import com.velrevo.domain.models.config.Config
import com.velrevo.domain.models.config.DocumentType
import com.velrevo.domain.models.config.LegalBanner
import com.velrevo.domain.models.config.UrlsCredits
import com.velrevo.domain.models.config.UrlsPolicy
import io.reactivex.Completable as a_2
import io.reactivex.Single as q_2

/**
 * Contract for the country configuration: text values are nullable, while numbers and flags always
 * return a value.
 */
interface AppConfigStore {
    /** Código de país. */
    fun getCountryCode(): String?

    /** Nombre del país. */
    fun getCountryName(): String?

    /** Código de moneda. */
    fun getCurrency(): String?

    /** Símbolo de moneda. */
    fun getCurrencySymbol(): String?

    /** URL base de la API. */
    fun getApiBaseUrl(): String?

    /** URLs de políticas. */
    fun getPolicyUrls(): UrlsPolicy?

    /** Teléfono de soporte. */
    fun getSupportPhone(): String?

    /** Formato (regex) del código postal. */
    fun getPostalCodeFormat(): String

    /** Email de soporte. */
    fun getSupportEmail(): String?

    /** Email de contacto del país (contactUs de su configuración). */
    fun getDefaultEmail(): String

    /** Nombre de la ciudad elegida. */
    fun getCityName(): String

    /** URLs de créditos. */
    fun getCreditsUrls(): UrlsCredits?

    /** Url de app store */
    fun getAppStoreUrl(): String?

    /** Valor de texto adicional de la configuración. */
    fun getExtraConfigValue(): String?

    /** Segundo valor de texto adicional de la configuración. */
    fun getSecondaryConfigValue(): String?

    /** Indica si la app está en modo mantenimiento. */
    fun isMaintenanceMode(): Boolean

    /** Indica si la app está en modo debug. */
    fun isDebug(): Boolean

    /** Valor mínimo para realizar una orden. */
    fun getMinimumOrderAmount(): Double

    /** Máximo de items que se puede agregar al carrito por producto. */
    fun getMaxCartItems(): Int

    /** Id de la ciudad guardada (city_id), que los llamadores leen como id del país actual. */
    fun getCountryId(): Int

    /** Id de la ciudad por defecto. */
    fun getDefaultCityId(): Int?

    /** Locale de la región. */
    fun getLocale(): String?

    /** Banner legal. */
    fun getLegalBanner(): LegalBanner?

    /** Guarda la configuración. */
    fun saveConfig(config: Config): a_2

    /** Obtiene el [Config] de un país específico. */
    fun fetchConfig(countryId: Int): q_2<Config>

    /** Obtiene el nombre del país por su [countryId]. */
    fun fetchCountryName(countryId: Int): q_2<String>

    /** Devuelve los tipos de documento del país indicado en [countryCode]. */
    /** Link to the other stores' marketplace offered when the cart is full; null hides it. */
    fun getMarketplaceConverseConfig(): String?

    fun getDocumentTypeCodeForCountry(countryCode: String): List<DocumentType>
}
