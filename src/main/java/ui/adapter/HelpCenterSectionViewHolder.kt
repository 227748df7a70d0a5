/*
 * Binds section title rows. For a SectionTitleItem it resolves the item's string resource through
 * the view's resources and shows the result in the title text view. Any other item leaves the view
 * unchanged.
 */
package ui.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.editorder2.EditOrderItem
import com.velrevo.R

class HelpCenterSectionViewHolder(
    private val view: View
) : RecyclerView.ViewHolder(view), ItemBinder {
    override fun bind(data: EditOrderItem) {
        when(data) {
            is EditOrderItem.SectionTitleItem -> {
                // The non-null assertion throws if the layout has no txvHelpCenterSectionTitle
                // view.
                view.findViewById<AppCompatTextView>(R.id.txvHelpCenterSectionTitle)!!.apply {
                    text = data.titleResource.let(resources::getText)
                }
            }
            else -> {}
        }
    }
}
