/*
 * Declares access to credits: an enabled flag with its setter, a credits code setter, the credits
 * response and history as Singles, and InfoMyCredits returned without a Single.
 */
package app.checkout.data

import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.credits.CreditsResponse
import com.velrevo.data.models.credits.InfoMyCredits
import com.velrevo.domain.models.CreditsHistoryItem
import io.reactivex.Single as q_2

interface CreditsStore {
    fun isCreditsEnabled(): Boolean
    fun getCredits(): q_2<ServerResponseApiV2<CreditsResponse>>
    fun getCreditsHistory(): q_2<List<CreditsHistoryItem>>
    fun setCreditsEnabled(enabled: Boolean)
    fun setCreditsCode(code: String?)
    fun getMyCredits(): InfoMyCredits
}
