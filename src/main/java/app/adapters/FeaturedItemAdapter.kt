/*
 * Drop-down adapter for SelectableItem lists that marks one item, the one whose id equals
 * featuredId, with formatted text.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import app.dialogs4.SelectableItem
import com.velrevo.R

class FeaturedItemAdapter<T : SelectableItem>(
    context: Context,
    data: List<T>,
    resource: Int,
    val textViewResourceId: Int,
    val featuredId: Long,
) : ArrayAdapter<T>(context, resource, textViewResourceId, data) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // The double-bang throws if the row layout has no view with textViewResourceId.
        val txvName = view.findViewById<AppCompatTextView>(textViewResourceId)!!
        // A null item yields a null id, which never equals the Long featuredId, so it falls to the
        // plain branch.
        when (getItem(position)?.id) {
            // The text the base adapter has just set is placed into the featured string resource,
            // and the result is parsed as HTML in legacy mode.
            featuredId -> txvName.text = HtmlCompat.fromHtml(
                context.getString(R.string.description_featured_item, txvName.text),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
            )
            else -> txvName.text = getItem(position).toString()
        }

        return view
    }
}
