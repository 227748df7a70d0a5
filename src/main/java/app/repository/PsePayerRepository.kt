/*
 * Keeps the PSE payer details for checkout in the account preferences. Saving writes five keys,
 * clearing removes the same five, and psePayer reads them back. psePayer returns data only when
 * all five values are present and non-empty, so a partly saved or cleared payer reads as null.
 */
package app.repository

import app.checkout.data.PsePayerStore
import app.json.PreferenceUtils
import app.prefs2.AccountPreferences
import com.velrevo.data.models.pse.PsePayerData

class PsePayerRepository(
    private val checkoutPreferences: AccountPreferences,
) : PsePayerStore {

    override fun clearPsePayer() {
        // Removes all five keys in one editor and commits synchronously, so a psePayer read right
        // after the clear returns null.
        checkoutPreferences.preferences.edit().apply {
            remove("pse_bank_code")
            remove("pse_name")
            remove("pse_identity_number")
            remove("pse_document_type")
            remove("pse_person_type")

            commit()
        }
    }

    override fun savePsePayer(
        pseName: String?,
        pseDocumentTypeCode: String?,
        pseIdentityNumber: String?,
        bankCode: Long,
        psePersonType: String?
    ) {
        PreferenceUtils.putString(checkoutPreferences.preferences, "pse_name", pseName)
        PreferenceUtils.putString(checkoutPreferences.preferences, "pse_document_type", pseDocumentTypeCode)
        PreferenceUtils.putString(checkoutPreferences.preferences, "pse_identity_number", pseIdentityNumber)
        // The bank code is stored as a long. A bank code of 0 counts as missing when read back, so
        // psePayer then returns null.
        PreferenceUtils.put(checkoutPreferences.preferences, "pse_bank_code", bankCode)
        PreferenceUtils.putString(checkoutPreferences.preferences, "pse_person_type", psePersonType)
    }

    override val psePayer: PsePayerData? get() {
        // Missing keys fall back to 0 or an empty string, and orEmpty also turns a stored null
        // into an empty string.
        val bankCode: Long = checkoutPreferences.preferences
            .getLong("pse_bank_code", 0)
        val pseName = checkoutPreferences.preferences
            .getString("pse_name", "").orEmpty()
        val pseIdentityNumber = checkoutPreferences.preferences
            .getString("pse_identity_number", "").orEmpty()
        val psePersonType = checkoutPreferences.preferences
            .getString("pse_person_type", "").orEmpty()
        val pseDocumentType = checkoutPreferences.preferences
            .getString("pse_document_type", "").orEmpty()

        // Example: with bank code 1007 saved but pse_person_type empty, the fourth clause matches
        // and the getter returns null.
        return if (
            (bankCode == 0L) ||
            (pseName.isEmpty()) ||
            (pseIdentityNumber.isEmpty()) ||
            (psePersonType.isEmpty()) ||
            (pseDocumentType.isEmpty())
        ) {
            null
        } else {
            PsePayerData(
                pseName = pseName,
                pseDocumentTypeCode = pseDocumentType,
                pseIdentityNumber = pseIdentityNumber,
                pseBankCode = bankCode,
                psePersonType = psePersonType
            )
        }
    }
}
