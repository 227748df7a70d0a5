/*
 * Runs after a coupon is applied. On success it moves the typed code into the coupon label, shows
 * the coupons container, clears the input and fetches coupons for that code and the current store.
 * On failure it does nothing.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.CreditsAndCouponsActivity
import views.show

class CouponAppliedHandler(
    private val activity: CreditsAndCouponsActivity,
    productCount: Double,
) : (Boolean) -> Unit {
    override fun invoke(isSuccessful: Boolean) {
        if (!isSuccessful) return
        val binding = activity.binding
        binding.txvCouponValue.text =
            TextInputs.readText(binding.tieCouponOrCode, "tieCouponOrCode")
        binding.lnlContainerCoupons.show()
        // The input is cleared only after its text has been copied, so the fetch below reads the
        // code from the label.
        binding.tieCouponOrCode.setText("")
        activity.couponsViewModel.fetchCoupons(
            code = binding.txvCouponValue.text.toString(),
            storeId = activity.couponsViewModel.currentStoreId(),
        )
    }
}
