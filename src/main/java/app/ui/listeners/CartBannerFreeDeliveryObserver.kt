/*
 * Drives the cart free-delivery banner from an observed value, which is read as a Triple of state
 * code, missing amount and discount flag. Each state either hides the banner or makes it visible.
 * A visible banner gets its check icon visibility, description text and colour, parent background
 * and discount view set through CartIconHelper. A missing or null part falls back to state 0,
 * amount 0.0 or flag false.
 */
package app.ui.listeners

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import compat.ContextColors
import com.velrevo.R
import com.velrevo.presentation.views.components.CartBannerFreeDeliveryComponent
import app.json.PriceFormatter
import views.hide as makeGone
import kotlin.Triple

class CartBannerFreeDeliveryObserver<T>(private val component: CartBannerFreeDeliveryComponent) : Observer<T> {

    /**
     * The value must be a Triple or null, and each part must be an Int, a Double or a Boolean in
     * that order, or a cast throws ClassCastException. A null value gives state 0 and hides the
     * banner.
     */
    override fun onChanged(triple: T) {
        triple.apply {
            val state: Int = (triple as Triple<*, *, *>?)?.let {
                (it.first as Int?) ?: 0
            } ?: 0

            // Only states 1 and 2 show the missing amount. For example, Triple(1, 12.5, true) puts
            // PriceFormatter.format(12.5) into the minimum-order message on a red300 background
            // and keeps the discount view visible.
            val missing: Double = (triple as Triple<*, *, *>?)?.let {
                (it.second as Double?) ?: 0.0
            } ?: 0.0
            val discountVisible: Boolean = (triple as Triple<*, *, *>?)?.let {
                (it.third as Boolean?) ?: false
            } ?: false
            // A state code outside 0 to 4 matches no branch, so the banner keeps whatever it
            // showed before.
            when (state) {
                // Banner hidden
                0 -> {
                    // State 0 still forwards the incoming discount flag even though the banner is
                    // hidden.
                    component.makeGone()
                    component.setDiscountVisible(discountVisible)
                }
                // Free delivery reached
                3 -> {
                    component.run {
                        visibility = View.VISIBLE
                        // The helper sets the check icon's visibility and returns the
                        // tvDescription view cast to TextView, so ivCheck holds that text view.
                        // The !! and the cast throw if either view is missing or of another type.
                        val ivCheck =
                            CartIconHelper.setIconVisibility(findViewById<AppCompatImageView>(R.id.ivCheck)!!, "ivCheck", View.VISIBLE,
                                    this, R.id.tvDescription) as TextView
                        ivCheck.setTextColor(ContextColors.getColor(ivCheck.context, R.color.colorWhite))
                        ivCheck.text = ivCheck.context.getString(R.string.general_have_free_delivery)
                        findViewById<LinearLayout>(R.id.llBannerParent)!!.setBackgroundColor(ContextColors.getColor(context, R.color.green500))
                        // Both free-delivery states force the discount view off, whatever flag
                        // came in.
                        component.setDiscountVisible(false)
                    }
                }
                // Free delivery on the first purchase
                4 -> {
                    component.run {
                        visibility = View.VISIBLE
                        val ivCheck =
                            CartIconHelper.setIconVisibility(findViewById<AppCompatImageView>(R.id.ivCheck)!!, "ivCheck", View.VISIBLE,
                                    this, R.id.tvDescription) as TextView
                        ivCheck.setTextColor(ContextColors.getColor(ivCheck.context, R.color.colorWhite))
                        ivCheck.text = ivCheck.context.getString(R.string.general_have_free_delivery_first_purchase)
                        findViewById<LinearLayout>(R.id.llBannerParent)!!.setBackgroundColor(ContextColors.getColor(context, R.color.green500))
                        component.setDiscountVisible(false)
                    }
                }
                // Minimum order not reached yet
                1 -> {
                    component.run {
                        visibility = View.VISIBLE
                        val ivCheck =
                            CartIconHelper.setIconVisibility(findViewById<AppCompatImageView>(R.id.ivCheck)!!, "ivCheck", View.GONE,
                                    this, R.id.tvDescription) as TextView
                        ivCheck.setTextColor(ContextColors.getColor(ivCheck.context, R.color.colorWhite))
                        ivCheck.text =
                            ivCheck.context.getString(R.string.general_missing_for_minimum_order, PriceFormatter.format(missing))
                        findViewById<LinearLayout>(R.id.llBannerParent)!!.setBackgroundColor(ContextColors.getColor(context, R.color.red300))
                        component.setDiscountVisible(discountVisible)
                    }
                }
                // Amount missing for free delivery
                2 -> {
                    component.run {
                        visibility = View.VISIBLE
                        val ivCheck =
                            CartIconHelper.setIconVisibility(findViewById<AppCompatImageView>(R.id.ivCheck)!!, "ivCheck", View.GONE,
                                    this, R.id.tvDescription) as TextView
                        // State 2 is the only one with dark black700 text on a light black10
                        // background; states 1, 3 and 4 use white text on red300 or green500.
                        ivCheck.setTextColor(ContextColors.getColor(ivCheck.context, R.color.black700))
                        ivCheck.text = ivCheck.context.getString(R.string.general_do_yout_want_free_delivery, PriceFormatter.format(missing))
                        findViewById<LinearLayout>(R.id.llBannerParent)!!.setBackgroundColor(ContextColors.getColor(context, R.color.black10))
                        component.setDiscountVisible(discountVisible)
                    }
                }
            }
        }
    }
}
