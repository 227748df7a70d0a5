/*
 * Gathers the texts, the product list and the single button of an order-news dialog that is
 * already inflated. Its list id, rcvOrderNewsHC, is also used by OrderNewsAlreadyBoughtHcBinding.
 * Each bind searches only the view it is given, so the two never mix.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R

/**
 * View binding of dialog_order_news_hc: subtitle, description, product list and confirm button of
 * the order-news dialogs.
 */
class OrderNewsHcBinding(
    val root: View,
    val txvSubTitleOrderNewsHC: AppCompatTextView,
    val txvDescriptionOrderNewsHC: AppCompatTextView,
    val rcvOrderNewsHC: RecyclerView,
    val btnOrderNewsHC: AppCompatButton
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = OrderNewsHcBinding(
            view,
            view.findViewById(R.id.txvSubTitleOrderNewsHC)!!,
            view.findViewById(R.id.txvDescriptionOrderNewsHC)!!,
            view.findViewById(R.id.rcvOrderNewsHC)!!,
            view.findViewById(R.id.btnOrderNewsHC)!!
        )
    }
}
