/*
 * Keeps the coupon form in step with what is typed. Redeem is enabled only while the field holds
 * text, and every edit clears the previous error message.
 */
package app.checkout.callbacks

import android.text.Editable
import android.text.TextWatcher
import app.binding.CreditsAndCouponsBinding
import com.velrevo.presentation.views.activities.checkout.CreditsAndCouponsActivity

class CouponCodeTextWatcher(val couponBinding: CreditsAndCouponsBinding, val creditsAndCouponsActivity: CreditsAndCouponsActivity) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        couponBinding.btnRedeem.isEnabled = editable.toString().isNotEmpty()
        couponBinding.tilCouponOrCode.error = null
    }

    /**
     * Only the state after the change matters, so the two callbacks that run before and during the
     * edit do nothing.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) = Unit
}
