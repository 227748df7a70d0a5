/*
 * Binds the order status activity's layout and exposes only the included toolbar's views. inflate
 * is the only way in: it inflates without a parent, finds the toolbar include by id, then finds
 * each toolbar view inside it. Any missing id throws a NullPointerException from the !! checks.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R

/** View binding of activity_order_status: its toolbar and the container of its screens. */
class ActivityOrderStatusBinding(val root: View, val tbOrderStatusMain: ToolbarOrderStatusBinding) {

    /** The included toolbar: back button, titles and the order's reference. */
    class ToolbarOrderStatusBinding(
        val root: View,
        val imvBackClick: AppCompatImageView,
        val txvTitleToolbar: MaterialTextView,
        val txvReferenceToolbarOrderStatus: MaterialTextView,
        val txvTitleStart: MaterialTextView,
        val groupToolbar: Group
    )

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityOrderStatusBinding {
            val view = inflater.inflate(R.layout.activity_order_status, null, false)
            // The lookups below are scoped to the toolbar view, so a matching id elsewhere in the
            // screen is never picked up.
            val toolbar: View = view.findViewById(R.id.tbOrderStatusMain)!!
            return ActivityOrderStatusBinding(
                view,
                ToolbarOrderStatusBinding(
                    toolbar,
                    toolbar.findViewById(R.id.imvBackClick)!!,
                    toolbar.findViewById(R.id.txvTitleToolbar)!!,
                    toolbar.findViewById(R.id.txvReferenceToolbarOrderStatus)!!,
                    toolbar.findViewById(R.id.txvTitleStart)!!,
                    toolbar.findViewById(R.id.groupToolbar)!!
                )
            )
        }
    }
}
