package bindings

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.velrevo.presentation.views.components.BrandPrizeBannerComponent

/** Binding of activity_payment_method_checkout as the change-payment-method screen builds it. */
class ActivityPaymentMethodCheckoutBinding(
    val root: ConstraintLayout,
    val brandPrizeBanner: BrandPrizeBannerComponent,
    val btnContinuePaymentMethod: AppCompatButton,
    val layoutError: DeliveryBinding,
    val layoutErrorLoadData: DeliveryBinding,
    val layoutUpdatedOrder: LayoutUpdatedOrderBinding,
    val rcvPaymentMethods: RecyclerView,
    val tbPaymentMethod: MaterialToolbar
)
