/*
 * Fetches the PSE transaction detail for an order using a legacy token.
 */
package app.contracts

import com.velrevo.domain.models.DetailTransactionPse
import io.reactivex.Single as q_2

interface PseTransactionService {
    fun getPseTransaction(orderId: Long, userTokenLegacy: String): q_2<DetailTransactionPse>
}
