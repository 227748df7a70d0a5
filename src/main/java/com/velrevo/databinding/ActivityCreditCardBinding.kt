/*
 * Looks up every view of the credit card screen by id, once, and holds them as typed properties.
 * The two included card faces get nested bindings, and their views are searched only inside their
 * own include root. inflate builds the view tree and hands it to bind, while bind can also wrap a
 * tree created elsewhere.
 */
package com.velrevo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.velrevo.R

/** View binding of activity_credit_card: the card's two faces, the wizard pager and its buttons. */
class ActivityCreditCardBinding(
    val root: View,
    val tbShippingData: Toolbar,
    val fmlCardFront: FrameLayout,
    val fmlCardBack: FrameLayout,
    val includeFront: LayoutCreditCardFrontBinding,
    val include: LayoutCreditCardBackBinding,
    val vpWizardCreditCard: ViewPager,
    val ctlCreditCardBottom: View,
    val btnPreviousFieldCreditCard: Button,
    val btnNextFieldCreditCard: Button,
    val btnContinuePurchase: Button
) {
    /** The card's front: brand logo, number, holder name and expiration date. */
    class LayoutCreditCardFrontBinding(
        val cnlCreditCardFront: ConstraintLayout,
        val imvLogoFranchise: ImageView,
        val txvNumberCreditCard: AppCompatTextView,
        val txvNameCreditCard: AppCompatTextView,
        val txvExpirationCodeCreditCard: AppCompatTextView
    )

    /** The card's back with the masked security code. */
    class LayoutCreditCardBackBinding(val cnlCreditCardBack: ConstraintLayout, val txvCodeSecurityCreditCard: AppCompatTextView)

    companion object {
        /**
         * Inflates with no parent and without attaching, so the returned root takes no layout
         * params from a parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_credit_card, null, false))

        @JvmStatic
        fun bind(view: View): ActivityCreditCardBinding {
            // An include's id names the root of the included layout, so these two lookups find the
            // card faces; a missing id throws NullPointerException through !!.
            val front = view.findViewById<ConstraintLayout>(R.id.includeFront)!!
            val back = view.findViewById<ConstraintLayout>(R.id.include)!!
            // The arguments are positional and must follow the constructor's order; each !! fails
            // at once if the layout lacks that id.
            return ActivityCreditCardBinding(
                view, view.findViewById(R.id.tbShippingData)!!, view.findViewById(R.id.fmlCardFront)!!,
                view.findViewById(R.id.fmlCardBack)!!,
                LayoutCreditCardFrontBinding(
                    front, front.findViewById(R.id.imvLogoFranchise)!!, front.findViewById(R.id.txvNumberCreditCard)!!,
                    front.findViewById(R.id.txvNameCreditCard)!!, front.findViewById(R.id.txvExpirationCodeCreditCard)!!
                ),
                LayoutCreditCardBackBinding(back, back.findViewById(R.id.txvCodeSecurityCreditCard)!!),
                view.findViewById(R.id.vpWizardCreditCard)!!, view.findViewById(R.id.ctlCreditCardBottom)!!,
                view.findViewById(R.id.btnPreviousFieldCreditCard)!!, view.findViewById(R.id.btnNextFieldCreditCard)!!,
                view.findViewById(R.id.btnContinuePurchase)!!
            )
        }
    }
}
