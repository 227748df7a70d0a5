/*
 * Contract that redeems a prize by id, signalling only completion.
 */
package app.prize

import io.reactivex.Completable

interface PrizeRedeemRepository {

    fun redeemPrize(id: Long): Completable
}
