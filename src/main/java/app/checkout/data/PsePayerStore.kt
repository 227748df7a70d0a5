/*
 * Declares storage for the PSE payer's name, phone, bank and email, with save and clear.
 */
package app.checkout.data

import com.velrevo.data.models.pse.PsePayerData

interface PsePayerStore {
    val psePayer: PsePayerData?
    fun savePsePayer(firstName: String?, lastName: String?, phone: String?, bank: Long, email: String?)
    fun clearPsePayer()
}
