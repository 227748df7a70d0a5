/*
 * Saves the address of a completed checkout as the selected address. It is used as an RxJava
 * side-effect consumer.
 */
package app.deliverytime

import com.velrevo.domain.models.checkout.Checkout
import io.reactivex.functions.Consumer

internal class CheckoutAddressSaver(
    private val dependencies: CheckoutDependencies
) : Consumer<Checkout?> {

    /**
     * A null checkout throws a NullPointerException at !! before the repository is touched.
     */
    override fun accept(checkout: Checkout?) = dependencies.addressesRepository.setSelectedAddress(checkout!!.address)
}
