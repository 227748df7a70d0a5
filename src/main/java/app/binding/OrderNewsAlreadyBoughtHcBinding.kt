/*
 * Gathers the product list, the positive and negative buttons and the close icon from an
 * order-news dialog that is already inflated. Each !! makes a missing id fail at bind time.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R

/**
 * View binding of dialog_order_news_already_bought_hc: the product list, its two buttons and the
 * close icon.
 */
class OrderNewsAlreadyBoughtHcBinding(
    val root: View,
    val rcvOrderNewsHC: RecyclerView,
    val btnOrderNewsPositiveHC: AppCompatButton,
    val btnOrderNewsNegativeHC: AppCompatButton,
    val imvCloseDialog: AppCompatImageView
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = OrderNewsAlreadyBoughtHcBinding(
            view,
            view.findViewById(R.id.rcvOrderNewsHC)!!,
            view.findViewById(R.id.btnOrderNewsPositiveHC)!!,
            view.findViewById(R.id.btnOrderNewsNegativeHC)!!,
            view.findViewById(R.id.imvCloseDialog)!!
        )
    }
}
