package app.usecases

import app.contracts.AppConfigStore
import app.contracts.FirstLaunchStore
import com.velrevo.domain.models.config.DocumentType
import com.velrevo.domain.models.config.UrlsCredits
import com.velrevo.domain.models.config.UrlsPolicy

class ConfigUseCase(
    val configRepository: AppConfigStore,
    val identificationRequiredRepository: FirstLaunchStore
) {

    fun getConfigValue(): String {
        return configRepository.getSupportPhone().orEmpty()
    }

    fun getConfigKey(): String {
        return configRepository.getCountryCode().orEmpty()
    }

    /** The country code that names the payment methods (a terminal or a dataphone). */
    fun enableIdentifierName(): String = getConfigKey()

    fun getCompanyDocumentTypes(): List<DocumentType> {
        // The "Empresa" and "Persona" keys choose the document types for companies and for people.
        return configRepository.getDocumentTypeCodeForCountry("Empresa")
    }

    fun getPersonDocumentTypes(): List<DocumentType> {
        return configRepository.getDocumentTypeCodeForCountry("Persona")
    }

    val defaultDocumentType: String
        get() {
            // Returns the locale value even though the property is named for a document type.
            return configRepository.getLocale().orEmpty()
        }

    /** Fetches the config of the country and saves it; completes once it is stored. */
    fun getConfig(countryId: Int): io.reactivex.Completable {
        return configRepository.fetchConfig(countryId).flatMapCompletable(ConfigMapper(this))
    }

    /** The store link the update dialogs open. */
    fun getUpdateUrl(): String {
        return configRepository.getAppStoreUrl().orEmpty()
    }

    /** The saved "url_about" link, the about-us screen's talk-with-us page. */
    fun getTalkWithUsUrl(): String {
        return configRepository.getExtraConfigValue().orEmpty()
    }

    /** The register and referral-terms links the shared referral code carries. */
    fun urlsCredits(): UrlsCredits {
        return configRepository.getCreditsUrls() ?: UrlsCredits("", "")
    }

    /** Privacy policy and SIC links; empty links until a config is saved. */
    fun getUrlsPolicy(): UrlsPolicy {
        return configRepository.getPolicyUrls() ?: UrlsPolicy("", "")
    }

    /**
     * Price per unit of measure shown or not: the repository keeps the saved "enable_pum" flag
     * behind isMaintenanceMode.
     */
    fun isEnabled(): Boolean {
        return configRepository.isMaintenanceMode()
    }

    /** The saved "identification_required" flag, kept by the first-launch store. */
    val isIdentificationEnabled: Boolean
        get() = identificationRequiredRepository.getFirstLaunch()
}
