/*
 * Rx consumer that starts EditOrderActivity for the fragment's order, reading the store and
 * payment method from the extras of the hosting activity's intent.
 */
package app.help

import com.velrevo.presentation.views.activities.EditOrderActivity
import com.velrevo.presentation.views.fragments.helpcenter.ForgotSomeProductsFragment
import io.reactivex.functions.Consumer

/**
 * "Add or remove products" opens the order's edition instead of cancelling it, with the store and
 * payment method that the help center handed to the cancel screen.
 */
class EditOrderLaunchConsumer(private val fragment: ForgotSomeProductsFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        // Without extras the payment method becomes "" and the store 0. requireActivity and
        // requireContext throw if the fragment is detached when the tap arrives.
        val extras = fragment.requireActivity().intent.extras
        EditOrderActivity.start(
            from = fragment.requireContext(),
            orderId = ForgotSomeProductsFragment.getOrderId(fragment),
            paymentMethod = extras?.getString("payment_method").orEmpty(),
            storeId = extras?.getInt("store_id") ?: 0
        )
    }
}
