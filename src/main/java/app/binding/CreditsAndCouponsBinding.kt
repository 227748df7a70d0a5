/*
 * Wraps the credits-and-coupons screen. The constructor looks up each view under the given root
 * once and keeps it in a read-only property, so callers hold direct references instead of
 * repeating findViewById. Lookups run in declaration order and end in !!, so the first id missing
 * from the layout aborts construction with NullPointerException.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R

/** Binding of activity_credits_and_coupons: the credits section and the coupon form with the applied coupon. */
class CreditsAndCouponsBinding(val root: View) {
    val tbCreditsAndCoupons: MaterialToolbar = root.findViewById(R.id.tbCreditsAndCoupons)!!
    val txvCreditsTitle: TextView = root.findViewById(R.id.txvCreditsTitle)!!
    val lnlContainerCredits: LinearLayout = root.findViewById(R.id.lnlContainerCredits)!!
    val txvCouponsTitle: TextView = root.findViewById(R.id.txvCouponsTitle)!!
    val lnlCouponForm: LinearLayout = root.findViewById(R.id.lnlCouponForm)!!
    val tilCouponOrCode: TextInputLayout = root.findViewById(R.id.tilCouponOrCode)!!
    val tieCouponOrCode: TextInputEditText = root.findViewById(R.id.tieCouponOrCode)!!
    val btnRedeem: AppCompatButton = root.findViewById(R.id.btnRedeem)!!
    val lnlContainerCoupons: LinearLayout = root.findViewById(R.id.lnlContainerCoupons)!!
    val txvCouponValue: TextView = root.findViewById(R.id.txvCouponValue)!!
    val txvCouponAmount: TextView = root.findViewById(R.id.txvCouponAmount)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            CreditsAndCouponsBinding(inflater.inflate(R.layout.activity_credits_and_coupons, null, false))
    }
}
