/*
 * Holds the help-center home's views, which the constructor receives. Unlike the bindings here
 * that offer bind, inflate both inflates and looks up the views. There is therefore no way to wrap
 * a view inflated elsewhere.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R

/** View binding of fragment_help_center_home: the last order's card and the help options. */
class FragmentHelpCenterHomeBinding(
    val root: View,
    val cnlLastUserOrder: ConstraintLayout,
    val cnlLastOrderCard: ConstraintLayout,
    val txvLastOrderStatus: TextView,
    val imvLastOrderStatusIcon: ImageView,
    val txvLastOrderDeliveryDate: TextView,
    val txvTotalLastOrder: TextView,
    val rvLastOrderProducts: RecyclerView,
    val lnlContainerOtherProducts: LinearLayout,
    val txvTotalOtherProducts: TextView,
    val cnlOptionHelpThisOrder: ConstraintLayout,
    val optionHelpOtherOrder: ConstraintLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHelpCenterHomeBinding {
            // parent and attachToParent go to LayoutInflater unchanged. The returned view is both
            // root and the base of every lookup.
            val view = inflater.inflate(R.layout.fragment_help_center_home, parent, attachToParent)
            // Arguments follow the constructor's parameter order. Each !! throws
            // NullPointerException for an absent id before the binding is created.
            return FragmentHelpCenterHomeBinding(
                view,
                view.findViewById(R.id.cnlLastUserOrder)!!,
                view.findViewById(R.id.cnlLastOrderCard)!!,
                view.findViewById(R.id.txvLastOrderStatus)!!,
                view.findViewById(R.id.imvLastOrderStatusIcon)!!,
                view.findViewById(R.id.txvLastOrderDeliveryDate)!!,
                view.findViewById(R.id.txvTotalLastOrder)!!,
                view.findViewById(R.id.rvLastOrderProducts)!!,
                view.findViewById(R.id.lnlContainerOtherProducts)!!,
                view.findViewById(R.id.txvTotalOtherProducts)!!,
                view.findViewById(R.id.cnlOptionHelpThisOrder)!!,
                view.findViewById(R.id.optionHelpOtherOrder)!!
            )
        }
    }
}
