package app.usecases

import app.contracts.AppConfigStore
import app.contracts.FirstLaunchStore
import com.velrevo.domain.models.config.DocumentType

class ConfigUseCase(
    val configRepository: AppConfigStore,
    val identificationRequiredRepository: FirstLaunchStore
) {

    fun getConfigValue(): String {
        return configRepository.getSupportPhone()
    }

    fun getConfigKey(): String {
        return configRepository.getCountryId()
    }

    fun getCompanyDocumentTypes(): List<DocumentType> {
        // The "Empresa" and "Persona" keys choose the document types for companies and for people.
        return configRepository.getDocumentTypes("Empresa")
    }

    fun getPersonDocumentTypes(): List<DocumentType> {
        return configRepository.getDocumentTypes("Persona")
    }

    val defaultDocumentType: String
        get() {
            // Returns the locale value even though the property is named for a document type.
            return configRepository.getLocale()
        }
}
