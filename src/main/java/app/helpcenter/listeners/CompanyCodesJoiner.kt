package app.helpcenter.listeners

import com.velrevo.presentation.models.config.DocumentType

/**
 * Combina los [DocumentType] a un solo acronimo separados por '/'
 * Para las legales
 */
class CompanyCodesJoiner(private val callback: (String) -> Unit) :
    (List<DocumentType>, List<DocumentType>) -> Unit {
    /**
     * Combina los [DocumentType] a un solo acronimo separados por '/'
     * Para las legales
     */
    override fun invoke(personCodes: List<DocumentType>, companyCodes: List<DocumentType>) {
        // Joins in list order: codes A, B, C give "A/B/C"; an empty list gives an empty string.
        // personCodes is not used.
        var isFirst = true
        var allCodes = ""
        companyCodes.forEach {
            allCodes = when (isFirst) {
                true -> {
                    isFirst = false
                    // Each code is written with its toString form.
                    it.toString()
                }
                else -> "$allCodes/$it"
            }
        }
        callback(allCodes)
    }
}
