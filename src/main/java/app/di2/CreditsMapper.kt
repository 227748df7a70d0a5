/*
 * Converts one response resource into a credits history item by casting its attributes and copying
 * each field in constructor order; a null extra list becomes an empty one instead of null.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.credits.CreditsHistoryResponse
import com.velrevo.domain.models.CreditsHistoryItem
import app.credits.CreditsDataMapper

class CreditsMapper(private val receiver: CreditsDataMapper) : (ResponseJsonApi) -> CreditsHistoryItem {
    override fun invoke(data: ResponseJsonApi): CreditsHistoryItem {
        // The cast throws ClassCastException for any other attributes type, so only credits
        // history resources may be passed.
        val attributes = data.attributes as CreditsHistoryResponse
        return CreditsHistoryItem(
            attributes.messageCode,
            attributes.initialAmount,
            attributes.currentAmount,
            attributes.expirationDay,
            attributes.expired,
            attributes.extra?.mapTo(ArrayList()) { CreditsHistoryItem.Extra(it.type, it.value) } ?: ArrayList()
        )
    }
}
