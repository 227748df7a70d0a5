/*
 * Binds the order status screen: the animation and texts of the current step, the step tracker,
 * the delivery date and cancellation blocks, the action button, the score panel with its two
 * buttons, and the help center chat button. inflate only inflates and hands the result to bind, so
 * both paths resolve the same sixteen views in the same way. bind alone serves a view that was
 * inflated elsewhere.
 */
package com.velrevo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.views.components.ChatButtonHelpCenterComponent
import com.velrevo.presentation.views.components.orderStatus.StatusComponent

/** View binding of fragment_status: the order's current step, its texts, actions and score panel. */
class FragmentStatusBinding(
    val root: View,
    val lavStatus: LottieAnimationView,
    val txvTitleStatus: MaterialTextView,
    val txvDescriptionStatus: MaterialTextView,
    val cvStatus: StatusComponent,
    val llDeliveryDateContainer: LinearLayout,
    val txvDeliveryDate: MaterialTextView,
    val txvDeliveryDateFinish: MaterialTextView,
    val clInfoCancel: ConstraintLayout,
    val txvCancellationReason: MaterialTextView,
    val groupHelpCenter: Group,
    val btnActionStatus: MaterialButton,
    val clScoreOrder: ConstraintLayout,
    val btnNegativeScore: MaterialButton,
    val btnPositiveScore: MaterialButton,
    val chatButtonHelpCenterComponent: ChatButtonHelpCenterComponent
) {
    companion object {
        /**
         * With attachToParent true, the view passed to bind is the parent, so the lookups search
         * all of the parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_status, parent, attachToParent))

        /**
         * Each findViewById takes its type from the constructor parameter at the same position, so
         * the arguments must follow the constructor order. Swapping two MaterialTextView lookups
         * still compiles and silently swaps the fields. Every lookup is asserted non-null, so a
         * layout without one of these ids throws here rather than later when the view is used.
         */
        @JvmStatic
        fun bind(view: View) = FragmentStatusBinding(
            view,
            view.findViewById(R.id.lavStatus)!!,
            view.findViewById(R.id.txvTitleStatus)!!,
            view.findViewById(R.id.txvDescriptionStatus)!!,
            view.findViewById(R.id.cvStatus)!!,
            view.findViewById(R.id.llDeliveryDateContainer)!!,
            view.findViewById(R.id.txvDeliveryDate)!!,
            view.findViewById(R.id.txvDeliveryDateFinish)!!,
            view.findViewById(R.id.clInfoCancel)!!,
            view.findViewById(R.id.txvCancellationReason)!!,
            view.findViewById(R.id.groupHelpCenter)!!,
            view.findViewById(R.id.btnActionStatus)!!,
            view.findViewById(R.id.clScoreOrder)!!,
            view.findViewById(R.id.btnNegativeScore)!!,
            view.findViewById(R.id.btnPositiveScore)!!,
            view.findViewById(R.id.chatButtonHelpCenterComponent)!!
        )
    }
}
