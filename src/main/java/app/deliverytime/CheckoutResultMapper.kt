/*
 * Wraps a finished checkout in a Single that emits it unchanged, for use as a flatMap step.
 */
package app.deliverytime

import com.velrevo.domain.models.checkout.Checkout
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleJust

internal object CheckoutResultMapper : Function<Checkout, SingleJust<Checkout>> {

    override fun apply(t: Checkout): SingleJust<Checkout> = SingleJust(t)
}
