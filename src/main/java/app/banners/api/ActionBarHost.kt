/*
 * Holds a row's root view and its separator layout, which bind finds by id.
 */
package app.banners.api

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R

/** View binding of an option row's separator: the line shown under the row when asked. */
class ActionBarHost(val root: View, val cnlSeparate: ConstraintLayout) {
    /**
     * Because of the !!, bind throws NullPointerException when the view has no cnlSeparate child.
     */
    companion object {
        @JvmStatic
        fun bind(view: View) = ActionBarHost(view, view.findViewById(R.id.cnlSeparate)!!)
    }
}
