/*
 * Decides each retry from an error paired with its attempt number. A PrizeUnavailableException at
 * attempt 3 emits one Unit, so retryWhen resubscribes. Any other error is re-emitted, and attempt
 * 6 fails with IllegalStateException whatever the error.
 */
package app.deliverytime

import domain.campaign.PrizeUnavailableException
import io.reactivex.Flowable as f_2
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

internal object RetryDecider : e_2<Pair<Throwable, Int>, f_2<out Any>> {
    override fun apply(it: Pair<Throwable, Int>): f_2<out Any> {
        // Only a dropped prize campaign is retried, and at most five times
        return if (it.second <= 5) {
            if (it.first is PrizeUnavailableException) {
                q_2.just(Unit).toFlowable()
            }
            else f_2.error(it.first)
        } else {
            f_2.error(
                IllegalStateException("Number of retries reached")

            )
        }
    }
}
