/*
 * Returns referred-credit info synchronously, and the result may be null.
 */
package app.contracts

import com.velrevo.data.models.credits.InfoReferredCredit

interface ReferredCreditService {
    fun getReferredCreditInfo(): InfoReferredCredit?
}
