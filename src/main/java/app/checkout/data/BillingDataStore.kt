/*
 * Declares storage for billing data: saving the document and email, looking up a document id by
 * code, and clearing.
 */
package app.checkout.data

import com.velrevo.data.models.billing.BillingData

interface BillingDataStore {
    val billingData: BillingData?
    fun getDocumentIdByCode(code: String): Long?
    fun saveBillingData(documentCode: String, documentNumber: String, email: String?)
    fun clearBillingData()
}
