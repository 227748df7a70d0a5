/*
 * Binds the order detail fragment to a view that is already inflated, since only bind is offered.
 * Each id is found and handed to the constructor parameter of the matching type, from the custom
 * order-status components to plain recycler views. The first missing id throws a
 * NullPointerException.
 */
package databinding

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.views.components.PaymentStateComponent
import com.velrevo.presentation.views.components.orderStatus.DriverInfoComponent
import com.velrevo.presentation.views.components.orderStatus.PaymentSummaryOrderStatusComponent
import com.velrevo.presentation.views.components.orderStatus.ProductsOrderStatusComponent

/** View binding of fragment_detail: the order's driver, options, payment, products and amounts. */
class FragmentDetailBinding(
    val root: View,
    val cdlForSnackBar: CoordinatorLayout,
    val driverInfo: DriverInfoComponent,
    val groupDriverInfo: Group,
    val rvMainOptions: RecyclerView,
    val cvPaymentState: PaymentStateComponent,
    val productsOrderStatus: ProductsOrderStatusComponent,
    val paymentSummary: PaymentSummaryOrderStatusComponent,
    val rvOtherOptions: RecyclerView
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentDetailBinding(
            view,
            view.findViewById(R.id.cdlForSnackBar)!!,
            view.findViewById(R.id.driverInfo)!!,
            view.findViewById(R.id.groupDriverInfo)!!,
            view.findViewById(R.id.rvMainOptions)!!,
            view.findViewById(R.id.cvPaymentState)!!,
            view.findViewById(R.id.productsOrderStatus)!!,
            view.findViewById(R.id.paymentSummary)!!,
            view.findViewById(R.id.rvOtherOptions)!!
        )
    }
}
