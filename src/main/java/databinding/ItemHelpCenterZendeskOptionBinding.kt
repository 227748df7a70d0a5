/*
 * Wraps an option row that is already inflated. bind finds the row and its title under the given
 * view and throws if either id is missing.
 */
package databinding

import android.view.View
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R

/**
 * View binding of item_help_center_zendesk_option: the tappable row and its title.
 */
class ItemHelpCenterZendeskOptionBinding(
    val root: View,
    val optionHelpCenter: View,
    val titleOptionsHelpCenter: MaterialTextView
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ItemHelpCenterZendeskOptionBinding(
            view,
            view.findViewById(R.id.optionHelpCenter)!!,
            view.findViewById(R.id.titleOptionsHelpCenter)!!
        )
    }
}
