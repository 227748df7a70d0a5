package app.checkout

import kotlin.Pair
import kotlin.Unit
import domain.campaign.PrizeUnavailableException
import io.reactivex.Flowable as f_2
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

/**
 * Retries while the counter is at most 5 and the error is a [PrizeUnavailableException]
 */
internal object RetryErrorMapper : e_2<Pair<Throwable, Int>, f_2<*>> {
    override fun apply(pair: Pair<Throwable, Int>): f_2<*> {
        val error = pair.first
        val counter = pair.second

        // Attempts up to 5 may retry; the sixth error (count 6) takes the failure branch.
        if (counter <= 5) {
            return if (error is PrizeUnavailableException) {
                // Emitting a value signals a retry; emitting an error ends retrying with it.
                q_2.just(Unit).toFlowable()
            } else {
                f_2.error<Unit>(error)
            }

        } else {
            return f_2.error<Unit>(IllegalStateException("Number of retries reached"))
        }
    }
}
