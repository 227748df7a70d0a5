/*
 * Turns NoCartException into a successful ProductsUnavailable result, so that case ends without an
 * error. Any other error passes on unchanged.
 */
package app.cart.reorder

import app.error.model.NoCartException
import com.velrevo.domain.models.orders.ReorderResult
import io.reactivex.Single
import io.reactivex.functions.Function

object ProductsUnavailableErrorMapper : Function<Throwable, Single<ReorderResult>> {
    override fun apply(throwable: Throwable): Single<ReorderResult> =
        if (throwable is NoCartException) Single.just(ReorderResult.ProductsUnavailable)
        else Single.error(throwable)
}
