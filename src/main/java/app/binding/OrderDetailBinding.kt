package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import sharedbinding.ServiceErrorBinding

/** View binding of fragment_order_detail, filled by the fragment from its views. */
class OrderDetailBinding(
    val root: ConstraintLayout,
    val btnReorder: MaterialButton,
    val layoutServiceError: ServiceErrorBinding,
    val rcvProductsToOrder: RecyclerView,
    val txvAddressToOrder: MaterialTextView,
    val txvCityOrder: MaterialTextView,
    val txvDateDeliveryOrder: MaterialTextView,
    val txvDateToOrder: MaterialTextView,
    val txvMethodPay: MaterialTextView,
    val txvTitleAddressToOrder: MaterialTextView,
    val txvTitleDateDeliveryOrder: MaterialTextView,
    val txvTitleDateToOrder: MaterialTextView,
    val txvTitleMethodPay: MaterialTextView
)
