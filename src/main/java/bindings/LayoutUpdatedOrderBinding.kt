/*
 * Binds an already inflated updated-order layout and keeps that view itself as root; bind does not
 * inflate anything.
 */
package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.velrevo.R

/** Binding of layout_updated_order: the updating animation and the success container with its animation. */
class LayoutUpdatedOrderBinding(
    val root: View,
    val injectOrderAnimationLoading: LottieAnimationView,
    val cnlContainerSuccessUpdateOrder: ConstraintLayout,
    val animationSuccessChange: LottieAnimationView
) {
    companion object {
        /**
         * Java can call bind on the class; if any of the three ids is missing from the view, it
         * throws at once.
         */
        @JvmStatic
        fun bind(view: View) = LayoutUpdatedOrderBinding(
            view, view.findViewById(R.id.injectOrderAnimationLoading)!!,
            view.findViewById(R.id.cnlContainerSuccessUpdateOrder)!!, view.findViewById(R.id.animationSuccessChange)!!
        )
    }
}
