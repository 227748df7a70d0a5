/*
 * Binds the map screen in two levels. The outer binding holds the location button, a title and a
 * nested SheetOrderDetailBinding for the sheet. inflate finds the sheet's root first and then
 * looks up the sheet's five views under it, so those ids only need to exist inside that view.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.views.components.orderStatus.StatusComponent

/** View binding of fragment_map: the map, the user-location button and the order's sheet. */
class FragmentMapBinding(
    val root: View,
    val btnMyLocation: AppCompatImageView,
    val txvTitleOrdersBeforeMap: MaterialTextView,
    val splOrderDetail: SheetOrderDetailBinding
) {
    /** The sheet over the map: the order's step, its estimated time and the detail below. */
    class SheetOrderDetailBinding(
        val root: View,
        val txvTitleStatusComponent: MaterialTextView,
        val cvStatus: StatusComponent,
        val containerEstimatedTime: View,
        val txvTitleEta: MaterialTextView,
        val txvTimeEta: MaterialTextView
    )

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMapBinding {
            val view = inflater.inflate(R.layout.fragment_map, parent, attachToParent)
            // Searching from the sheet rather than the whole layout keeps the nested lookups
            // scoped, so an id reused outside the sheet is not picked up.
            val sheet: View = view.findViewById(R.id.splOrderDetail)!!
            // SheetOrderDetailBinding has no factory of its own, so this is the one place its
            // views are found.
            return FragmentMapBinding(
                view,
                view.findViewById(R.id.btnMyLocation)!!,
                view.findViewById(R.id.txvTitleOrdersBeforeMap)!!,
                SheetOrderDetailBinding(
                    sheet,
                    sheet.findViewById(R.id.txvTitleStatusComponent)!!,
                    sheet.findViewById(R.id.cvStatus)!!,
                    sheet.findViewById(R.id.containerEstimatedTime)!!,
                    sheet.findViewById(R.id.txvTitleEta)!!,
                    sheet.findViewById(R.id.txvTimeEta)!!
                )
            )
        }
    }
}
