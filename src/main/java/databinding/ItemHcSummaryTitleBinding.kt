/*
 * Binds a summary section title row. inflate inflates the layout with the caller's parent and
 * attach flag and resolves its single text view by id, throwing if it is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R

/** View binding of item_hc_summary_title: a section title of the edit-order summary. */
class ItemHcSummaryTitleBinding(val root: View, val txvTitle: AppCompatTextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHcSummaryTitleBinding {
            val view = inflater.inflate(R.layout.item_hc_summary_title, parent, attachToParent)
            return ItemHcSummaryTitleBinding(view, view.findViewById(R.id.txvTitle)!!)
        }
    }
}
