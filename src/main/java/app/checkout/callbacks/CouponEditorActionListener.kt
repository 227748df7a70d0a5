/*
 * Lets the keyboard's Done action redeem the coupon by clicking the redeem button, but only when
 * the coupon field has text.
 */
package app.checkout.callbacks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.binding.CreditsAndCouponsBinding

class CouponEditorActionListener(
    private val inputItem: CreditsAndCouponsBinding
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE && inputItem.tieCouponOrCode.text?.isNotEmpty() == true) {
            inputItem.btnRedeem.callOnClick()
        }
        // Returning false leaves the action unconsumed, so the default IME handling still runs
        // after the click.
        return false
    }
}
