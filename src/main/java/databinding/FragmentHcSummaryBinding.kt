/*
 * Binds the edit-order summary fragment to a view that is already inflated. bind resolves every
 * summary view by id and throws a NullPointerException at the first missing one, so a layout
 * change that drops an id fails as soon as binding runs.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R

/**
 * View binding of fragment_hc_summary: the edited order's summary list, its totals, the savings
 * panel and the confirm button.
 */
class FragmentHcSummaryBinding(
    val root: View,
    val tbSummaryHC: Toolbar,
    val rcvSummary: RecyclerView,
    val txvSubtotalValue: AppCompatTextView,
    val txvHomeCostValue: AppCompatTextView,
    val groupDiscountEditOrder: Group,
    val txvDiscountValueEditOrder: AppCompatTextView,
    val txvTotalValue: AppCompatTextView,
    val cnlSavingsInformation: View,
    val txvSaving: AppCompatTextView,
    val btnConfirm: AppCompatButton
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentHcSummaryBinding(
            view,
            view.findViewById(R.id.tbSummaryHC)!!,
            view.findViewById(R.id.rcvSummary)!!,
            view.findViewById(R.id.txvSubtotalValue)!!,
            view.findViewById(R.id.txvHomeCostValue)!!,
            view.findViewById(R.id.groupDiscountEditOrder)!!,
            view.findViewById(R.id.txvDiscountValueEditOrder)!!,
            view.findViewById(R.id.txvTotalValue)!!,
            view.findViewById(R.id.cnlSavingsInformation)!!,
            view.findViewById(R.id.txvSaving)!!,
            view.findViewById(R.id.btnConfirm)!!
        )
    }
}
