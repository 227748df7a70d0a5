/*
 * Wraps an error layout that is already inflated, such as an included one; bind does no inflating
 * and holds no state.
 */
package bindings

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R

/** Binding of layout_error_payment_method (included as an error screen): its root, message and retry button. */
class DeliveryBinding(
    val layoutErrorResponse: ConstraintLayout,
    val txvMessageSomethingIsWong: AppCompatTextView,
    val btnRetry: AppCompatButton
) {
    companion object {
        /**
         * bind casts the view to ConstraintLayout and requires both ids, so it fails at once
         * otherwise.
         */
        @JvmStatic
        fun bind(view: View) = DeliveryBinding(
            view as ConstraintLayout, view.findViewById(R.id.txvMessageSomethingIsWong)!!, view.findViewById(R.id.btnRetry)!!
        )
    }
}
