/*
 * Holds only the inflated spacer root. The layout has no views to look up, so inflate wraps the
 * result directly and no lookup can fail.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrevo.R

/** View binding of item_edit_order_space: the gap between two summary sections. */
class ItemLanviLixSpaceBinding(val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemLanviLixSpaceBinding(inflater.inflate(R.layout.item_edit_order_space, parent, attachToParent))
    }
}
