/*
 * Binds one credits movement row. inflate inflates the layout with the caller's parent and attach
 * flag, then bind resolves the four text views by id, throwing at the first missing one. bind also
 * works on its own for a view inflated from this layout elsewhere.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R

/**
 * View binding of item_movement: one credits movement, its description, expiration and amounts.
 */
class ItemMovementBinding(
    val root: View,
    val txvCampaignDescription: AppCompatTextView,
    val txvExpirationDate: AppCompatTextView,
    val txvCurrentAmount: AppCompatTextView,
    val txvInitialAmount: AppCompatTextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_movement, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ItemMovementBinding(
            view,
            view.findViewById(R.id.txvCampaignDescription)!!,
            view.findViewById(R.id.txvExpirationDate)!!,
            view.findViewById(R.id.txvCurrentAmount)!!,
            view.findViewById(R.id.txvInitialAmount)!!
        )
    }
}
